/*
 * Runs the phone-and-code screen: one button asks the server to send a verification code to the
 * entered phone, and submitCode sends the phone and the typed code for checking. A successful send
 * starts a 60-second countdown on the button through a Handler. A successful check opens
 * ActivityPassword with the screen mode, the phone and the invitation text. canSendCode and
 * canSubmitCode each block a second request of their kind until unlockRequest, called from every
 * listener callback, clears the flag whose reply came back.
 */
package cyw.itwukai.com.jr.presenter;

import android.databinding.ViewDataBinding;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import cyw.itwukai.com.clibrary.base.BaseModel;
import cyw.itwukai.com.clibrary.bean.ResultBean;
import cyw.itwukai.com.clibrary.listener.ResponseListener;
import cyw.itwukai.com.clibrary.util.CommonUtils;
import cyw.itwukai.com.jr.api.CommonController;
import cyw.itwukai.com.jr.binding.ActivityRegisterBinding;
import cyw.itwukai.com.jr.view.activity.ActivityPassword;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyCodePresenter extends BaseModel<ActivityRegisterBinding> implements ResponseListener {
    /**
     * Set by setType: 30006 selects send type 1 and hides the invite block. Any other value,
     * including the unset 0, sends type 0.
     */
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
        switch (type) {
            case 30006:
                getBinding().blockInvited.setVisibility(View.GONE);
                break;
        }
    }

    // counts the resend button down once per second
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
                case 0:
                    // Each message 0 takes off one second. The first message, sent at once after a
                    // successful send, shows 59. The 60th brings countdown to 0, re-enables the
                    // button and resets countdown to 60 for the next send.
                    countdown--;
                    if (countdown == 0) {
                        getBinding().vcodeButton.setText("获取验证码");
                        getBinding().vcodeButton.setEnabled(true);
                        countdown = 60;
                    } else {
                        getBinding().vcodeButton.setText("剩余" + countdown + "秒");
                        // Only this branch schedules the next tick, so the chain stops by itself
                        // at 0.
                        countdownHandler.sendEmptyMessageDelayed(0, 1000);
                    }
                    break;
            }
        }
    };
    private int countdown = 60;
    private boolean canSubmitCode = true;
    private boolean canSendCode = true;

    /**
     * The presenter must be built on a thread with a Looper, because the no-argument Handler
     * constructor used by the countdownHandler field binds to that thread's Looper.
     */
    public VerifyCodePresenter(ViewDataBinding binding) {
        super(binding);
        getBinding().vcodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only emptiness of the phone is checked here; the number is sent as typed.
                if (getBinding().phoneInput.getText().toString().isEmpty()) {
                    CommonUtils.showToast(context, "手机号码不能为空");
                } else {
                    if (canSendCode){
                        int sendType;
                        switch (type){
                            case 30005:
                            default:
                                sendType = 0;
                                break;
                            case 30006:
                                sendType = 1;
                                break;
                        }
                        CommonController.sendVCode(context, VerifyCodePresenter.this, getBinding().phoneInput.getText().toString(), sendType);
                        // Stays locked until the 30017 reply or a failure callback reaches
                        // unlockRequest.
                        canSendCode = false;
                    }else{
                        CommonUtils.showToast(context, "请稍后……");
                    }
                }
            }
        });
    }

    public void submitCode() {
        if (getBinding().phoneInput.getText().toString().isEmpty()) {
            CommonUtils.showToast(context, "请输入手机号码");
        } else {
            if (getBinding().vcodeInput.getText().toString().isEmpty()) {
                CommonUtils.showToast(context, "请输入验证码");
            } else {
                if (canSubmitCode) {
                    CommonController.checkVCode(context, this, getBinding().phoneInput.getText().toString(), getBinding().vcodeInput.getText().toString());
                    canSubmitCode = false;
                } else {
                    CommonUtils.showToast(context, "请稍后……");
                }
            }
        }
    }

    /**
     * 30017 is the send-code reply and 30021 the check-code reply. Other codes leave both flags as
     * they are.
     */
    public void unlockRequest(int requestCode) {
        switch (requestCode) {
            case 30017:
                canSendCode = true;
                break;
            case 30021:
                canSubmitCode = true;
                break;
        }
    }

    @Override
    public void onNetworkError(int requestCode) {
        unlockRequest(requestCode);
    }

    @Override
    public void onNoNetwork(int requestCode) {
        unlockRequest(requestCode);
    }

    @Override
    public void onSuccess(ResultBean resultBean, int requestCode) {
        // Unlocking comes first, so a reply that fails to parse still frees its button.
        unlockRequest(requestCode);
        JSONObject jo;
        try {
            jo = new JSONObject(resultBean.getJson());
            int errorCode = jo.getInt("errorCode");
            switch (requestCode) {
                case 30017:
                    CommonUtils.showToast(context, jo.getString("message"));
                    if (errorCode == 0) {
                        countdownHandler.sendEmptyMessage(0);
                        // The button stays disabled until the countdown reaches 0, so a send reply
                        // that sets canSendCode back to true still does not allow a new send
                        // before then.
                        getBinding().vcodeButton.setEnabled(false);
                    }
                    break;
                case 30021:
                    CommonUtils.showToast(context, jo.getString("message"));
                    // A non-zero errorCode only shows the message, and the screen stays open for
                    // another try.
                    if (errorCode == 0) {
                        // this.type is the screen mode (30005 or 30006), not the request code
                        // 30021.
                        ActivityPassword.start(context, this.type, getBinding().phoneInput.getText().toString(), getBinding().invitedInput.getText().toString());
                    }
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTimeout(int requestCode) {
        unlockRequest(requestCode);
    }
}
