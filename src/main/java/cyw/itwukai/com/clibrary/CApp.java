/*
 * Keeps app-wide state and helpers. It holds a bitmap LRU cache limited to a quarter of the
 * maximum heap, counted in KiB. On start-up it sets up the multi-image picker and the nine-grid
 * image loader. It also offers a static handler that, after a delay, stops a refresh spinner or
 * switches a HeaderFooterAdapter footer between the load-more and no-more states.
 */
package cyw.itwukai.com.clibrary;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.multidex.MultiDexApplication;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.LruCache;

import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;

import cyw.itwukai.com.clibrary.adapter.HeaderFooterAdapter;
import cyw.itwukai.com.clibrary.util.DefaultNineGridImageLoader;
import cyw.itwukai.com.clibrary.util.PicassoLoader;
import cyw.itwukai.com.clibrary.widget.ninegrid.NineGridView;

public class CApp extends MultiDexApplication {
    public static final String TAG = "CApp";
    private boolean debugMode;
    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }
    public boolean isDebugMode() {
        return this.debugMode;
    }

    /*图片缓存*/
    private static LruCache<String, Bitmap> bitmapCache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 4 / 1024)) {
        // Sizes are in KiB to match the capacity unit; for example, a 1080x1920 ARGB_8888 bitmap
        // is 8294400 bytes, so it counts as 8100 KiB.
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount() / 1024;
        }
    };

    /**
     * Returns null on a miss; a hit marks the entry as most recently used.
     */
    public static Bitmap getBitmapFromCache(String key) {
        return bitmapCache.get(key);
    }

    /**
     * Evicts least recently used bitmaps until the total KiB fits the capacity; LruCache rejects a
     * null key or bitmap.
     */
    public static void putBitmapToCache(String key, Bitmap bitmap) {
        bitmapCache.put(key, bitmap);
    }

    /*多选图片初始化*/
    @Override
    public void onCreate() {
        super.onCreate();

        ThemeConfig themeConfig = ThemeConfig.DARK;
        FunctionConfig functionConfig = new FunctionConfig.Builder().e(true).f(true).k(true).build();
        PicassoLoader imageLoader = new PicassoLoader();
        // GalleryFinal must be initialised here, before any picker screen opens; it loads images
        // through Picasso with the dark theme.
        GalleryFinal.init(new cn.finalteam.galleryfinal.CoreConfig.Builder(this, imageLoader, themeConfig).setFunctionConfig(functionConfig).build());

        /*朋友圈图片加载*/
        NineGridView.setImageLoader(new DefaultNineGridImageLoader());
    }


    // 静态message，处理滑动条消息
    public static final int STOP_REFRESH = 0;
    public static final int ENABLE_LOAD_MORE = 1;
    public static final int SHOW_NO_MORE = 2;
    /**
     * Created during class initialisation with no explicit Looper, so it runs on the thread that
     * loads CApp, which is normally the main thread where the Application is built.
     */
    public static Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.obj is cast by the what code, so the sender must pair STOP_REFRESH with a
            // SwipeRefreshLayout and the other two with a HeaderFooterAdapter; any other what code
            // is ignored.
            switch (msg.what) {
                case STOP_REFRESH:
                    ((SwipeRefreshLayout) msg.obj).setRefreshing(false);
                    break;
                case ENABLE_LOAD_MORE:
                    ((HeaderFooterAdapter) msg.obj).enableLoadMore();
                    break;
                case SHOW_NO_MORE:
                    ((HeaderFooterAdapter) msg.obj).showNoMore();
                    break;
            }
        }
    };

    /**
     * 发送ui消息
     *
     * @param what         消息类型
     * @param target       消息作用的对象
     * @param milliseconds 延迟时间
     */
    public static void sendUiMessage(int what, Object target, long milliseconds) {
        // Takes a Message from the shared pool; a delay of 0 queues it to run as soon as the UI
        // thread is free.
        Message message = uiHandler.obtainMessage();
        message.what = what;
        message.obj = target;
        uiHandler.sendMessageDelayed(message, milliseconds);
    }
}
