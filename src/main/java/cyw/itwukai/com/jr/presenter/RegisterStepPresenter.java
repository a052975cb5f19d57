/*
 * Drives the password screen that follows code verification, in one of three modes chosen by step:
 * 30005 registers with phone, code, nickname and password, 30006 resets the password for phone,
 * and 30010 changes it given the old one. setStep must run before submit, because it both adjusts
 * the layout and picks which request submit sends. submitReady allows one request at a time:
 * submit clears it when a request goes out, and every listener callback sets it again. Replies
 * arrive in onSuccess, which on success opens the result screen, starts a login or closes the
 * screen.
 */
package cyw.itwukai.com.jr.presenter;

import android.databinding.ViewDataBinding;
import android.view.View;

import cyw.itwukai.com.clibrary.base.BaseModel;
import cyw.itwukai.com.clibrary.bean.ResultBean;
import cyw.itwukai.com.clibrary.listener.ResponseListener;
import cyw.itwukai.com.clibrary.util.CommonUtils;
import cyw.itwukai.com.jr.App;
import cyw.itwukai.com.jr.api.UserController;
import cyw.itwukai.com.jr.databinding.ActivityRegisterStepBinding;
import cyw.itwukai.com.jr.view.activity.ActivityRFSuccess;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterStepPresenter extends BaseModel<ActivityRegisterStepBinding> implements ResponseListener {
    /**
     * Starts true and is false only between sending a request and its callback, so a second tap in
     * that span just shows the wait toast.
     */
    private boolean submitReady = true;
    /**
     * Set by setStep. submit branches on it, and onSuccess passes it to the result screen.
     */
    private int step;
    /**
     * phone and code are read only when a request is built, so they must be set before submit.
     * code is sent only in the 30005 register call.
     */
    private String phone;
    private String code;

    public void setCode(String code) {
        this.code = code;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getStep() {
        return step;
    }

    /**
     * Adjusts the shared layout: 30006 hides the nickname block, and 30010 hides it and shows the
     * old-password block. 30005 keeps the inflated layout and only relabels the button. Any other
     * value just stores step.
     */
    public void setStep(int step) {
        this.step = step;
        switch (step) {
            case 30005:
                getBinding().submitBtn.setText("提交信息");
                break;
            case 30006:
                getBinding().submitBtn.setText("下一步");
                getBinding().blockNickname.setVisibility(View.GONE);
                break;
            case 30010:
                getBinding().blockNickname.setVisibility(View.GONE);
                getBinding().blockOldPassword.setVisibility(View.VISIBLE);
                getBinding().submitBtn.setText("确定");
                break;
        }
    }

    public void submit() {
        // Both password fields are required for every step and must match, before the
        // step-specific checks.
        if (getBinding().passwordInput.getText().toString().isEmpty()) {
            CommonUtils.showToast(context, "请输入密码");
        } else if (getBinding().confirmPasswordInput.getText().toString().isEmpty()) {
            CommonUtils.showToast(context, "请确认密码");
        } else if (!getBinding().confirmPasswordInput.getText().toString().equals(getBinding().passwordInput.getText().toString())) {
            CommonUtils.showToast(context, "两次输入的密码不一致");
        } else {
            if (submitReady) {
                // There is no default branch: an unknown step passes the password checks, sends
                // nothing and leaves submitReady true.
                switch (step) {
                    case 30005:
                        if (getBinding().nickNameInput.getText().toString().isEmpty()) {
                            CommonUtils.showToast(context, "请输入昵称");
                        } else {
                            UserController.register(context, this, phone, getBinding().passwordInput.getText().toString(), code, getBinding().nickNameInput.getText().toString());
                            // Submit is locked only after the call is made, so an empty-nickname
                            // toast leaves it open.
                            submitReady = false;
                        }
                        break;
                    case 30006:
                        UserController.forgetPassword(context, this, phone, getBinding().passwordInput.getText().toString());
                        submitReady = false;
                        break;
                    case 30010:
                        if (getBinding().oldPasswordInput.getText().toString().isEmpty()) {
                            CommonUtils.showToast(context, "请输入原密码");
                        } else {
                            // changePassword returns a boolean, and submit is locked only when it
                            // returns true.
                            if (UserController.changePassword(context, this, getBinding().oldPasswordInput.getText().toString(), getBinding().passwordInput.getText().toString())) {
                                submitReady = false;
                            }
                        }
                        break;
                }
            } else {
                CommonUtils.showToast(context, "正在请求中，请稍后……");
            }
        }
    }

    public RegisterStepPresenter(ViewDataBinding binding) {
        super(binding);
    }

    @Override
    public void onNetworkError(int type) {
        unlockSubmit(type);
    }

    @Override
    public void onNoNetwork(int type) {
        unlockSubmit(type);
    }

    @Override
    public void onSuccess(ResultBean resultBean, int type) {
        JSONObject jo;
        // Unlocking comes before parsing, so a malformed reply that lands in the catch still
        // leaves submit usable. It also means the login sent from the 30005 branch goes out with
        // submitReady already true.
        unlockSubmit(type);
        try {
            jo = new JSONObject(resultBean.getJson());
            // A reply without errorCode throws JSONException, and the reply is only logged.
            int errorCode = jo.getInt("errorCode");
            switch (type) {
                case 30004:
                    if (errorCode == 0) {
                        UserController.handleResponse(context, jo);
                        ActivityRFSuccess.start(context, step);
                    } else {
                        CommonUtils.showToast(context, "请手动登录后再尝试");
                    }
                    break;
                case 30005:
                    if (errorCode == 0) {
                        CommonUtils.showSnackbar(getBinding().rootView, "请稍后……");
                        // A new user for the login to fill, as the login screen makes: App may still hold
                        // the stored row of an earlier account, which the login would insert again.
                        ((App) context.getApplicationContext()).setUserInfo(null);
                        // Logs in with the same phone and the password still in the field, with
                        // this presenter as the listener.
                        UserController.login(context, this, phone, getBinding().passwordInput.getText().toString());
                    } else {
                        CommonUtils.showToast(context, jo.getString("message"));
                    }
                    break;
                case 30006:
                    CommonUtils.showToast(context, jo.getString("message"));
                    if (errorCode == 0) {
                        ActivityRFSuccess.start(context, step);
                    } else {
                        CommonUtils.showToast(context, jo.getString("message"));
                    }
                    break;
                case 30010:
                    CommonUtils.showToast(context, jo.getString("message"));
                    // Success closes this screen; on failure the screen stays open with the
                    // message shown.
                    if (errorCode == 0) {
                        CommonUtils.finishWithAnimation(context);
                    }
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTimeout(int type) {
        unlockSubmit(type);
    }

    /**
     * type is ignored: every reply, timeout, network-error or no-network callback re-enables
     * submit.
     */
    private void unlockSubmit(int type) {
        submitReady = true;
    }
}
