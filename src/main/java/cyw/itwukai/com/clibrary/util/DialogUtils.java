/*
 * Builds untitled dialogs with a transparent background, a centred progress view, and a popup that
 * closes when the user touches outside it. A dialog created with an Activity context has its owner
 * set and is recorded in the static list. release() later walks that list and dismisses and
 * removes the dialogs whose Activity is finishing or destroyed. The two simpler factory methods
 * only pass a fixed gravity and WRAP_CONTENT sizes to createDialogWithGravity. Callers still have
 * to call show() themselves.
 */
package cyw.itwukai.com.clibrary.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Dialog工具类<br/>
 * 无标题、透明背景的 Dialog，加载视图以及弹出窗口
 */
public class DialogUtils {
    /**
     * Dialogs created for an Activity, kept until release() finds their Activity finishing or
     * destroyed.
     */
    private static final List<Dialog> dialogs = new ArrayList<>();

    /**
     * 居中的确认对话框
     */
    public static Dialog createDialog(Context context, View content) {
        return createCenterDialog(context, content);
    }

    /**
     * 居中、大小随内容的对话框
     */
    public static Dialog createCenterDialog(Context context, View content) {
        return createDialogWithGravity(context, content, Gravity.CENTER,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 无标题、透明背景的对话框
     *
     * @param gravity 窗口位置，如 Gravity.BOTTOM
     * @param width   窗口宽度，可为 MATCH_PARENT(-1) / WRAP_CONTENT(-2)
     * @param height  窗口高度，同上
     */
    public static Dialog createDialogWithGravity(Context context, View content, int gravity, int width, int height) {
        Dialog dialog = new Dialog(context);
        // The no-title feature must be requested before setContentView. The framework throws if a
        // feature is requested after content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        // The transparent background replaces the default dialog frame, so only the content view's
        // own background is visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(gravity);
        // The size is applied to the window after the content is set, which overrides the window's
        // default width.
        window.setLayout(width, height);
        // Only Activity contexts are tracked. This is also why getOwnerActivity in release()
        // always has an owner to return. A dialog built from any other context is never added to
        // the list, so release() never touches it.
        if (context instanceof Activity) {
            dialog.setOwnerActivity((Activity) context);
            dialogs.add(dialog);
        }
        return dialog;
    }

    /**
     * 居中的加载进度视图
     */
    public static View createLoadingView(Context context) {
        // The FrameLayout wrapper lets the ProgressBar stay centred through its layout gravity,
        // whatever size the returned view is given.
        FrameLayout layout = new FrameLayout(context);
        ProgressBar progressBar = new ProgressBar(context);
        layout.addView(progressBar, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return layout;
    }

    /**
     * 点击外部即关闭的弹出窗口，大小随内容
     */
    public static PopupWindow createFocusablePopup(View content) {
        // The last argument makes the popup focusable, so it takes input focus while it is shown.
        PopupWindow popupWindow = new PopupWindow(content,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background is what lets the outside touch reach the popup on older versions.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        return popupWindow;
    }

    /**
     * Dismisses and drops the dialogs of Activities that are finishing or destroyed, so no
     * window or Activity leaks. Called from BaseActivity.onDestroy.
     */
    public static void release() {
        // An explicit iterator is used so entries can be removed during the walk without a
        // ConcurrentModificationException.
        Iterator<Dialog> iterator = dialogs.iterator();
        while (iterator.hasNext()) {
            Dialog dialog = iterator.next();
            Activity owner = dialog.getOwnerActivity();
            // isDestroyed exists only from API 17. The version check comes first, so on older
            // versions the && stops before that call and only isFinishing is tested.
            if (owner.isFinishing()
                    || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && owner.isDestroyed())) {
                // A dialog that is no longer showing is only dropped from the list, not dismissed.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                iterator.remove();
            }
        }
    }
}
