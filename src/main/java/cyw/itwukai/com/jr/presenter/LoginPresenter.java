/*
 * Handles the login form. submitLogin checks the phone length and the password, then sends one
 * login request at a time through UserController, guarded by canSubmit. Every reply callback,
 * success or failure, enables submitting again. A login reply (30004) that
 * UserController.handleResponse accepts closes the screen with an animation.
 */
package cyw.itwukai.com.jr.presenter;

import android.databinding.ViewDataBinding;

import cyw.itwukai.com.clibrary.base.BaseModel;
import cyw.itwukai.com.clibrary.bean.ResultBean;
import cyw.itwukai.com.clibrary.listener.ResponseListener;
import cyw.itwukai.com.clibrary.util.CommonUtils;
import cyw.itwukai.com.jr.App;
import cyw.itwukai.com.jr.bean.UserAttention;
import cyw.itwukai.com.jr.binding.LoginBinding;
import cyw.itwukai.com.jr.api.UserController;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPresenter extends BaseModel<LoginBinding> implements ResponseListener {

    /**
     * False while a login request is in flight; a tap during that time only shows a wait message.
     */
    private boolean canSubmit = true;
    private App app;

    public LoginPresenter(ViewDataBinding loginBinding) {
        super(loginBinding);
        app = (App) context.getApplicationContext();
    }

    public void submitLogin() {
        // Only the length is checked: any 11 characters pass, while 10 or 12 fail.
        if (getBinding().phoneInput.getText().toString().length() != 11) {
            CommonUtils.showSnackbar(getBinding().anchorView, "请输入正确的手机号码");
        } else if (getBinding().passwordInput.getText().toString().isEmpty()) {
            CommonUtils.showSnackbar(getBinding().anchorView, "密码不能为空");
        } else if (canSubmit) {
            ((App) context.getApplicationContext()).setUserInfo(new UserAttention());
            UserController.login(context, this, getBinding().phoneInput.getText().toString(),
                    getBinding().passwordInput.getText().toString());
            // Stays false until a reply callback calls resetSubmitting.
            canSubmit = false;
        } else {
            CommonUtils.showSnackbar(getBinding().anchorView, "请稍后");
        }
    }

    public void resetSubmitting() {
        canSubmit = true;
    }

    @Override
    public void onSuccess(ResultBean result, int taskCode) {
        // Reset first, so a parse failure still allows another attempt.
        resetSubmitting();
        try {
            JSONObject root = new JSONObject(result.getJson());
            // A reply without errorCode throws JSONException, and the screen stays open.
            int errorCode = root.getInt("errorCode");
            switch (taskCode) {
                // login result
                case 30004:
                    if (UserController.handleResponse(context, root)) {
                        CommonUtils.finishWithAnimation(context);
                    }
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNetworkError(int taskCode) {
        resetSubmitting();
    }

    @Override
    public void onNoNetwork(int taskCode) {
        resetSubmitting();
    }

    @Override
    public void onTimeout(int taskCode) {
        resetSubmitting();
    }
}
