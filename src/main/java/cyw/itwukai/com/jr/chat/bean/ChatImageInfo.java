/*
 * Carries the tapped image's screen rect and url from the chat list to FullImageActivity.
 */
package cyw.itwukai.com.jr.chat.bean;

/**
 * Sticky EventBus event for FullImageActivity: the screen rect of the tapped image and its url.
 */
public class ChatImageInfo {
    /**
     * x and y are compared with the full-screen view's getLocationOnScreen, so they are read as
     * screen pixels.
     */
    private int x;
    private int y;
    /**
     * A width or height of 0 makes FullImageActivity grow the image from the middle instead.
     */
    private int width;
    private int height;
    private String content;

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
