/*
 * Mutable request description assembled through chained setters that each return this: context,
 * url, an integer flag, a response listener and string form fields. Response text is stored into a
 * ResultBean through setJson.
 */
package cyw.itwukai.com.clibrary.bean;

import android.content.Context;
import android.support.v4.util.ArrayMap;

import cyw.itwukai.com.clibrary.listener.ResponseListener;

import java.io.Serializable;
import java.util.HashMap;

public class OkParam implements Serializable {
    private String url;
    private int flag;
    private ResultBean bean;
    private Context cxt;
    private ResponseListener listener;// 网络请求回调
    /**
     * Null until param or params is first called, so getMap returns null for a request with no
     * fields. Putting an existing key replaces its value.
     */
    private ArrayMap<String, String> map;

    public void setJson(String json) {
        // The ResultBean is created on first use, and each later call overwrites its json.
        if (bean == null) {
            bean = new ResultBean();
        }
        bean.setJson(json);
    }

    public OkParam() {

    }

    public ResultBean getBean() {
        return bean;
    }

    public void setBean(ResultBean bean) {
        this.bean = bean;
    }

    public String getUrl() {
        return url;
    }

    public ResponseListener getListener() {
        return listener;
    }

    public int getFlag() {
        return flag;
    }

    public Context getContext() {
        return cxt;
    }

    public OkParam cxt(Context cxt) {
        this.cxt = cxt;
        return this;
    }

    public OkParam url(String url) {
        this.url = url;
        return this;
    }

    public OkParam flag(int flag) {
        this.flag = flag;
        return this;
    }

    public OkParam listener(ResponseListener listener) {
        this.listener = listener;
        return this;
    }

    public OkParam param(String key, String value) {
        if (map == null)
            map = new ArrayMap<>();
        map.put(key, value);
        return this;
    }

    public OkParam params(HashMap<String, String> map) {
        if (this.map == null)
            this.map = new ArrayMap<>();
        // Copies every entry of the given map, and keys already present are overwritten by the new
        // values.
        this.map.putAll(map);
        return this;
    }

    public ArrayMap<String, String> getMap() {
        return map;
    }

    public static class Options {


    }

}
