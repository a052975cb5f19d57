/*
 * Static helpers with no shared state: debug logging, toasts and snackbars, a bitmap sample size,
 * screen and text metrics taken from the context's resources, and activity navigation. Every
 * navigation helper casts its context to Activity and applies the same fade transition, and
 * createIntent is the one place where extras are attached.
 */
package cyw.itwukai.com.clibrary.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Toast;

import cyw.itwukai.com.clibrary.R;

/**
 * 常用工具类<br/>
 * 日志、提示、屏幕尺寸以及带过渡动画的页面跳转
 */
public class CommonUtils {

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    /**
     * Power-of-two sample size that keeps the decoded image at least reqW x reqH. A requested side
     * of 0 sets no limit on that side.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, float reqW, float reqH) {
        int inSampleSize = 1;
        // With neither side limited, the image is decoded at full size.
        if (reqW <= 0 && reqH <= 0) {
            return inSampleSize;
        }
        // options must already hold the source size, as after a bounds-only decode. Example: 4000
        // x 3000 with reqW 1000 and reqH 700 doubles to 2 (2000 x 1500), then to 4 (1000 x 750),
        // and stops there because 8 would give only 500 wide.
        while ((reqW <= 0 || options.outWidth / (inSampleSize * 2) >= reqW)
                && (reqH <= 0 || options.outHeight / (inSampleSize * 2) >= reqH)) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }

    /**
     * 屏幕尺寸(px)，x 为宽，y 为高
     */
    public static Point getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    /**
     * 合适的字体大小(sp)，取自 R.dimen.suitableTextSize
     */
    public static float getSuitableTextSize(Context context) {
        // getDimension returns pixels, and dividing by scaledDensity converts them back to sp.
        return context.getResources().getDimension(R.dimen.suitableTextSize)
                / context.getResources().getDisplayMetrics().scaledDensity;
    }

    /**
     * 标题栏高度(px)，即主题的 actionBarSize；主题未定义时为 0
     */
    public static int getTitleBarHeight(Context context) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, value, true)) {
            // The attribute holds a dimension, which this converts to whole pixels for the current
            // display.
            return TypedValue.complexToDimensionPixelSize(value.data, context.getResources().getDisplayMetrics());
        }
        return 0;
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(View view, String msg) {
        showToast(view.getContext(), msg);
    }

    public static void showLongToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    public static void showSnackbar(View anchor, String msg) {
        Snackbar.make(anchor, msg, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * 关闭页面并淡出。context 必须是 Activity
     */
    public static void finishWithAnimation(Context context) {
        Activity activity = (Activity) context;
        activity.finish();
        // Set right after finish so the fade applies to the closing transition.
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * 淡入打开页面。context 必须是 Activity
     *
     * @param extras 为 null 时不附加参数
     * @param finish 为 true 时同时关闭当前页面
     */
    public static void startActivity(Context context, Class<?> cls, Bundle extras, boolean finish) {
        Activity activity = (Activity) context;
        activity.startActivity(createIntent(context, cls, extras));
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        // The current page is finished only after the new one has been started, so going back from
        // the new page skips it.
        if (finish) {
            activity.finish();
        }
    }

    public static void startActivityForResult(Context context, Class<?> cls, Bundle extras, int requestCode, boolean finish) {
        Activity activity = (Activity) context;
        activity.startActivityForResult(createIntent(context, cls, extras), requestCode);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        if (finish) {
            activity.finish();
        }
    }

    /**
     * 回到栈中已有的 cls 页面，并关闭其上的所有页面
     */
    public static void startActivityClearTop(Context context, Class<?> cls, Bundle extras) {
        Intent intent = createIntent(context, cls, extras);
        // CLEAR_TOP removes the pages above an existing instance of cls, and SINGLE_TOP hands it
        // the intent through onNewIntent instead of recreating it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        Activity activity = (Activity) context;
        activity.startActivity(intent);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    private static Intent createIntent(Context context, Class<?> cls, Bundle extras) {
        Intent intent = new Intent(context, cls);
        // null extras leave the intent with only its target class.
        if (extras != null) {
            intent.putExtras(extras);
        }
        return intent;
    }
}
