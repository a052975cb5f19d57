/*
 * Fetches drawables, colours and dimensions from resources, choosing the Context method on newer
 * SDK levels and the older Resources method otherwise.
 */
package cyw.itwukai.com.clibrary.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;

/**
 * 资源相关工具类
 */
public class ResUtils {

    private static final String TAG = "ResUtils";

    /**
     * 适配版本的方法
     */
    public static Drawable getDrawable2(Context context, int resId) {
        if (SystemUtils.getSdkVersion() >= Build.VERSION_CODES.LOLLIPOP) {
            // Context.getDrawable exists from API 21 and applies the context's theme.
            return context.getDrawable(resId);
        } else {
            return context.getResources().getDrawable(resId);
        }
    }


    /**
     * 适配版本的方法
     */
    public static int getColor2(Context context, int resId) {
        if (SystemUtils.getSdkVersion() >= Build.VERSION_CODES.M) {
            return context.getColor(resId);
        } else {
            return context.getResources().getColor(resId);
        }
    }


    public static float getDimension2(Context context, int resId) {
        // Returns pixels with display density applied; for example, 10dp on a density-2.0 screen
        // gives 20.0.
        return context.getResources().getDimension(resId);
    }
}
