/*
 * Holder for one response: the raw JSON string plus a numeric code, a message and a data object,
 * each behind plain accessors.
 */
package cyw.itwukai.com.clibrary.bean;

public class ResultBean {

    private String json;
    private int code;
    private String message;
    private Object data;

    public void setJson(String json) {
        this.json = json;
    }

    public String getJson() {
        return json;
    }

    public Object getData() {
        return data;
    }

    public int getCode() {

        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
