/*
 * Builds one confirmation dialog when the presenter is created and reuses it for two settings
 * actions: clearing the cache (30007) and logging out (30008). showConfirmDialog stores the action
 * and sets the prompt; the confirm button reads that stored action after closing the dialog. The
 * cache size label is computed once in the constructor and set to a zero text after a clear.
 */
package cyw.itwukai.com.jr.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;

import cyw.itwukai.com.clibrary.base.BaseModel;
import cyw.itwukai.com.clibrary.databinding.AlterDialogBinding;
import cyw.itwukai.com.clibrary.util.CommonUtils;
import cyw.itwukai.com.clibrary.util.DialogUtils;
import cyw.itwukai.com.clibrary.util.SystemUtils;
import cyw.itwukai.com.jr.R;
import cyw.itwukai.com.jr.binding.ActivitySettingBinding;
import cyw.itwukai.com.jr.api.UserController;
import cyw.itwukai.com.jr.view.activity.ActivitySetting;

public class SettingAlertPresenter extends BaseModel<ActivitySettingBinding> {
    private AlterDialogBinding dialogBinding;
    private Dialog dialog;
    // 30007：清除缓存，30008：退出登录
    private int action;

    public SettingAlertPresenter(android.databinding.ViewDataBinding databinding) {
        super(databinding);
        // The dialog must exist before showConfirmDialog runs, because that method uses
        // dialogBinding and dialog directly.
        initDialog();
        getBinding().setText(SystemUtils.getCacheSizeText(context));
    }

    public void showConfirmDialog(int action){
        // The action is stored even when it is neither code, but then no dialog is shown.
        this.action = action;
        switch (action){
            case 30007:
                dialogBinding.messageText.setText("是否清除缓存？");
                dialog.show();
                break;
            case 30008:
                dialogBinding.messageText.setText("是否退出登录？");
                dialog.show();
                break;
        }
    }

    private void initDialog(){
        dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(context),R.layout.dialog_alter,null,false);
        dialog = DialogUtils.createDialog(context,dialogBinding.getRoot());
        dialogBinding.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialogBinding.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is closed before the action runs, including logout, which finishes
                // the activity.
                dialog.dismiss();
                switch (action){
                    case 30007:
                        SystemUtils.deleteRecursively(context.getCacheDir());
                        // The size is not measured again after the delete; the label is just set
                        // to a zero value.
                        getBinding().setText("0.00 B");
                        break;
                    // Logout casts context to ActivitySetting to return RESULT_OK to the caller
                    // before finishing, so any other context throws ClassCastException here.
                    case 30008:
                        UserController.logout(context);
                        ((ActivitySetting)context).setResult(Activity.RESULT_OK);
                        CommonUtils.finishWithAnimation(context);
                        break;
                }
            }
        });
    }
}
