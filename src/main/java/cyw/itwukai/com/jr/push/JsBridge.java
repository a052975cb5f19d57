/*
 * Lets the article page's JavaScript open a tapped image full screen. The url goes to
 * FullImageActivity as a sticky EventBus event, and the start is posted to the main looper.
 */
package cyw.itwukai.com.jr.push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import cyw.itwukai.com.clibrary.util.CommonUtils;
import cyw.itwukai.com.jr.chat.activity.FullImageActivity;
import cyw.itwukai.com.jr.chat.bean.ChatImageInfo;

import org.greenrobot.eventbus.EventBus;

/**
 * JS interface "imageListener" of the article page: a tapped image opens full screen.
 */
public class JsBridge {
    private Context context;
    /**
     * Bound to the main looper, so posted work runs on the UI thread whatever thread calls
     * openImage.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public JsBridge(Context context) {
        this.context = context;
    }

    /**
     * Called on the JavaBridge thread, so the activity is started from the main thread.
     */
    @JavascriptInterface
    public void openImage(final String url) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ChatImageInfo chatImageInfo = new ChatImageInfo();
                chatImageInfo.setContent(url);
                // Posted sticky before the activity starts, so it is still there when
                // FullImageActivity subscribes.
                EventBus.getDefault().postSticky(chatImageInfo);
                CommonUtils.startActivity(context, FullImageActivity.class, null, false);
            }
        });
    }
}
