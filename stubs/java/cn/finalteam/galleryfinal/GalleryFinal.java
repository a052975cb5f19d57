// Stand-in for GalleryFinal's entry class (cn.finalteam:galleryfinal is not served): init(CoreConfig) and
// openGallerySingle(int, OnHanlderResultCallback), the single-picture picker.
package cn.finalteam.galleryfinal;

import android.content.Intent;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.util.List;

/**
 * Holds the config given at start-up and the caller of the picker that is open.
 */
public class GalleryFinal {

    private static CoreConfig coreConfig;
    private static int requestCode;
    private static OnHanlderResultCallback callback;

    /**
     * Answer of the picker, on the main thread.
     */
    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }

    /** Initialises the library; called once from the application. */
    public static void init(CoreConfig config) {
        coreConfig = config;
    }

    /**
     * Opens the picker for one picture; its path comes back through the callback with this request code.
     */
    public static void openGallerySingle(int requestCode, OnHanlderResultCallback callback) {
        GalleryFinal.requestCode = requestCode;
        GalleryFinal.callback = callback;
        Intent intent = new Intent(coreConfig.context, PhotoSelectActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        coreConfig.context.startActivity(intent);
    }

    static CoreConfig getCoreConfig() {
        return coreConfig;
    }

    static int getRequestCode() {
        return requestCode;
    }

    /** Hands the callback over once; the picker calls it and it is forgotten here. */
    static OnHanlderResultCallback takeCallback() {
        OnHanlderResultCallback result = callback;
        callback = null;
        return result;
    }
}
