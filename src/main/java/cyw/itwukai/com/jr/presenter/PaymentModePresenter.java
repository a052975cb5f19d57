/*
 * Shows and saves the user's level setting. The constructor checks the radio button matching the
 * level held in the app's user info. A 30033 reply with errorCode 0 writes selectedMode back to
 * that user info, so setSelectedMode must be called with the chosen value before the request is
 * made. Network failures are ignored and leave the stored level unchanged.
 */
package cyw.itwukai.com.jr.presenter;

import android.databinding.ViewDataBinding;

import cyw.itwukai.com.clibrary.base.BaseModel;
import cyw.itwukai.com.clibrary.bean.ResultBean;
import cyw.itwukai.com.clibrary.listener.ResponseListener;
import cyw.itwukai.com.clibrary.util.CommonUtils;
import cyw.itwukai.com.jr.App;
import cyw.itwukai.com.jr.binding.ActivityBotherBinding;
import cyw.itwukai.com.jr.bean.UserAttention;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentModePresenter extends BaseModel<ActivityBotherBinding> implements ResponseListener {
    private UserAttention settings;
    /**
     * Written to the user info only after the server confirms, and holds whatever value was last
     * set.
     */
    private int selectedMode;

    public void setSelectedMode(int selectedMode) {
        this.selectedMode = selectedMode;
    }

    public PaymentModePresenter(ViewDataBinding presenter) {
        super(presenter);
        settings = ((App) context.getApplicationContext()).getUserInfo();
        // Levels 0, 1 and 2 map to rbAlways, rbMask and rbNight; any other value leaves all three
        // unchecked.
        switch (settings.getLevel()) {
            case 0:
                getBinding().rbAlways.setChecked(true);
                break;
            case 1:
                getBinding().rbMask.setChecked(true);
                break;
            case 2:
                getBinding().rbNight.setChecked(true);
                break;
        }
    }

    @Override
    public void onSuccess(ResultBean bean, int requestCode) {
        try {
            JSONObject res = new JSONObject(bean.getJson());
            int ret = res.getInt("errorCode");
            switch (requestCode) {
                case 30033:
                    // The server message is toasted whether or not the change succeeded.
                    CommonUtils.showToast(getBinding().getRoot(), res.getString("message"));
                    if (ret == 0)
                        ((App) context.getApplicationContext()).getUserInfo().setLevel(selectedMode);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNetworkError(int requestCode) {
    }

    @Override
    public void onNoNetwork(int requestCode) {

    }

    @Override
    public void onTimeout(int requestCode) {

    }
}
