/*
 * Asks the server for a pay QR code on loadContent and stores the returned data string in the
 * binding's title. On openContent it saves the image at App.getImagePrefix() plus that string to
 * the gallery. loaded stays false until a 30048 reply with errorCode 0 arrives, so openContent
 * does nothing before then; failures and other callbacks are ignored.
 */
package cyw.itwukai.com.jr.presenter;

import android.databinding.ViewDataBinding;

import cyw.itwukai.com.clibrary.base.BaseModel;
import cyw.itwukai.com.clibrary.bean.ResultBean;
import cyw.itwukai.com.clibrary.listener.ResponseListener;
import cyw.itwukai.com.clibrary.util.BitmapUtils;
import cyw.itwukai.com.jr.App;
import cyw.itwukai.com.jr.api.CommonController;
import cyw.itwukai.com.jr.binding.ActivityOpenVipBinding;

import org.json.JSONException;
import org.json.JSONObject;

public class WebPagePresenter extends BaseModel<ActivityOpenVipBinding> implements ResponseListener {
    /**
     * Set once and never cleared here, so a later failed reply keeps the earlier image.
     */
    private boolean loaded;

    public WebPagePresenter(ViewDataBinding binding) {
        super(binding);
        loaded = false;
    }

    public void loadContent() {
        CommonController.getPayQRCode(context, this);
    }

    public void openContent() {
        if (loaded) {
            // The argument is the image prefix followed by the title, which holds the "data" string
            // from the 30048 reply.
            BitmapUtils.downloadImageToGallery(context, App.getImagePrefix() + getBinding().getTitle());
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
        JSONObject jo;
        try {
            jo = new JSONObject(resultBean.getJson());
            int errorCode = jo.getInt("errorCode");
            switch (type) {
                case 30048:
                    if (errorCode == 0) {
                        loaded = true;
                        getBinding().setTitle(jo.getString("data"));
                    }
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTimeout(int type) {

    }
}
