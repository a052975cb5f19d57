/*
 * Plain holder for one chat bubble, read by ChatAdapter when binding a row.
 */
package cyw.itwukai.com.jr.chat.bean;

/**
 * One chat bubble. type 1 is the other side (lecturer or service), type 2 is me.
 */
public class ChatMessage {
    private long messageId;
    private long lecturerId;
    /**
     * Content matching a url with an image extension is shown as an image; anything else is shown
     * as text.
     */
    private String content;
    /**
     * Also used directly as the RecyclerView view type: 1 selects the left layout, any other value
     * the right.
     */
    private int type;
    /**
     * An empty string on a type 1 message shows the service icon. Null or empty otherwise keeps
     * the offline icon.
     */
    private String avatar;
    /**
     * Displayed as given; no formatting is applied.
     */
    private String time;

    public long getMessageId() {
        return messageId;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public long getLecturerId() {
        return lecturerId;
    }

    public void setLecturerId(long lecturerId) {
        this.lecturerId = lecturerId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
