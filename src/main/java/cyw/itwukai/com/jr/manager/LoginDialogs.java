package cyw.itwukai.com.jr.manager;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;

import cyw.itwukai.com.clibrary.databinding.AlterDialogBinding;
import cyw.itwukai.com.clibrary.util.CommonUtils;
import cyw.itwukai.com.clibrary.util.DialogUtils;
import cyw.itwukai.com.jr.App;
import cyw.itwukai.com.jr.R;
import cyw.itwukai.com.jr.view.activity.ActivityLogin;

/**
 * 登陆提醒的Dialog提醒
 */
public class LoginDialogs {
    /**
     * Shared across calls, this keeps the Context it was built with until dismissKickDialog drops
     * it or, once closed, the next kick replaces it.
     */
    private static Dialog kickDialog;

    /**
     * showKickDialog
     *
     * @param context Context
     */
    public static void showKickDialog(Context context, final View.OnClickListener listener) {
        // Confirm ("确定") runs the listener (open the login screen); cancel only dismisses.
        showKickDialogWithCallback(context, listener, null);
    }

    public static void showKickDialogWithCallback(Context context,
                                                  final View.OnClickListener confirmListener,
                                                  final View.OnClickListener cancelListener) {
        // A dialog still showing is reused, so several rejected requests show one dialog. Once it
        // is closed, the next call builds a new one on its own context and listeners.
        if (null == kickDialog || !kickDialog.isShowing()) {
            AlterDialogBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_alter, null,
                    false);
            binding.setMessage("账号在其他终端登录，请重新登录");
            binding.confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != confirmListener) {
                        confirmListener.onClick(v);
                    }
                    // The callback runs before the dialog is dismissed.
                    kickDialog.dismiss();
                }
            });
            binding.cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != cancelListener) {
                        cancelListener.onClick(v);
                    }
                    kickDialog.dismiss();
                }
            });
            kickDialog = DialogUtils.createDialog(context, binding.getRoot());
        }
        kickDialog.show();
    }

    /**
     * 释放对提醒Dialog的引用
     */
    public static void dismissKickDialog() {
        if (null != kickDialog) {
            // A dialog still showing is closed first, so none of its buttons is left to tap.
            kickDialog.dismiss();
            kickDialog = null;
        }
    }

    /**
     * 登录验证
     */
    public static boolean checkLogin(Context context) {
        return checkLoginWithOptions(context, true, false);
    }


    /**
     * 登录验证
     */

    public static boolean checkLoginWithOptions(Context context, boolean isShowToast, boolean isFinish) {
        // Returns true when the user is not logged in.
        boolean notLogin = false;
        // An empty token counts as not logged in.
        if (((App) (context.getApplicationContext())).getUserInfo().getAttention().isEmpty()) {
            notLogin = true;
            // One flag controls both the toast and opening the login screen.
            if (isShowToast) {
                CommonUtils.showToast(context, "请先登录");
                ActivityLogin.start(context);
            }
            // Finishing the screen does not depend on isShowToast.
            if (isFinish) {
                CommonUtils.finishWithAnimation(context);
            }
        }
        return notLogin;
    }
}
