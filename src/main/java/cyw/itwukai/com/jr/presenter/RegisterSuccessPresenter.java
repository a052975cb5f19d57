/*
 * Fills the result screen's title and detail from step, and on proceed either opens MainActivity
 * with the back stack cleared (30005) or closes the screen (30006). It sends no requests, so its
 * listener callbacks do nothing.
 */
package cyw.itwukai.com.jr.presenter;

import android.databinding.ViewDataBinding;

import cyw.itwukai.com.clibrary.base.BaseModel;
import cyw.itwukai.com.clibrary.bean.ResultBean;
import cyw.itwukai.com.clibrary.listener.ResponseListener;
import cyw.itwukai.com.clibrary.util.CommonUtils;
import cyw.itwukai.com.jr.binding.ActivityRfSuccessBinding;
import cyw.itwukai.com.jr.view.activity.MainActivity;

public class RegisterSuccessPresenter extends BaseModel<ActivityRfSuccessBinding> implements ResponseListener {
    private int step;

    public int getStep() {
        return step;
    }

    /**
     * A step other than 30005 or 30006 leaves the title, the detail and the proceed action unset.
     */
    public void setStep(int step) {
        this.step = step;
        switch (step) {
            case 30005:
                getBinding().setTitle("注册成功");
                getBinding().setDetail("马上浏览讲师观点");
                break;
            case 30006:
                getBinding().setTitle("您的密码已经修改成功！");
                getBinding().setDetail("马上登录");
                break;
        }
    }

    public RegisterSuccessPresenter(ViewDataBinding binding) {
        super(binding);
    }

    public void proceed() {
        switch (step) {
            case 30005:
                CommonUtils.startActivityClearTop(context, MainActivity.class, null);
                break;
            case 30006:
                CommonUtils.finishWithAnimation(context);
                break;
        }
    }

    @Override
    public void onNetworkError(int type) {

    }

    @Override
    public void onNoNetwork(int type) {

    }

    @Override
    public void onSuccess(ResultBean resultBean, int type) {

    }

    @Override
    public void onTimeout(int type) {

    }
}
