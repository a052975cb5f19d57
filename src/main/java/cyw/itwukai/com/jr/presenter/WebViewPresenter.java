/*
 * Loads server-supplied HTML into the help detail WebView. The caller sets type, and questionId
 * when needed, then calls loadAnswer. loadAnswer picks the help-detail request for 30019 or the
 * rolling-notice request for 30032, and any other type requests nothing. onSuccess parses the
 * reply and renders the HTML field for that request, and links are followed inside the same
 * WebView.
 */
package cyw.itwukai.com.jr.presenter;

import android.databinding.ViewDataBinding;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cyw.itwukai.com.clibrary.base.BaseModel;
import cyw.itwukai.com.clibrary.bean.ResultBean;
import cyw.itwukai.com.clibrary.listener.ResponseListener;
import cyw.itwukai.com.clibrary.util.BindingUtils;
import cyw.itwukai.com.clibrary.util.CommonUtils;
import cyw.itwukai.com.clibrary.util.WebViewUtils;
import cyw.itwukai.com.jr.api.CommonController;
import cyw.itwukai.com.jr.binding.ActivityHelpDetailBinding;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewPresenter extends BaseModel<ActivityHelpDetailBinding> implements ResponseListener {
    /**
     * Only sent with the 30019 request.
     */
    private long questionId;
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getQuestionId() {
        return questionId;
    }

    public void setQuestionId(long questionId) {
        this.questionId = questionId;
    }

    public WebViewPresenter(ViewDataBinding binding) {
        super(binding);
        WebViewUtils.setupWebView(getBinding().webView);
        // Returning true after loadUrl keeps navigation inside this WebView instead of handing the
        // link elsewhere.
        getBinding().webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    /**
     * Reads type and questionId at call time, so both setters must run first.
     */
    public void loadAnswer() {
        if (type == 30019) {
            CommonController.getHelpDetails(context, this, questionId);
        } else if (type == 30032) {
            CommonController.getRollNoticeDetails(context, this);
        }
    }

    @Override
    public void onSuccess(ResultBean bean, int requestCode) {
        try {
            JSONObject res = new JSONObject(bean.getJson());
            int ret = res.getInt("errorCode");
            JSONObject data;
            switch (requestCode) {
                case 30019:
                    // A non-zero errorCode shows a failure toast here, while the 30032 branch
                    // below shows nothing on failure.
                    if (ret == 0) {
                        data = res.getJSONObject("data");
                        BindingUtils.loadHtml(context, getBinding().webView, data.getString("answer"));
                    } else
                        CommonUtils.showToast(getBinding().webView, "加载失败");
                    break;
                case 30032:
                    if (ret == 0) {
                        data = res.getJSONObject("data");
                        // The JSON key depends on type, not on the request: with type 30032 the
                        // HTML is read from value, and with type 30019 from answer. Any other type
                        // renders nothing.
                        switch (type) {
                            case 30019:
                                BindingUtils.loadHtml(context, getBinding().webView, data.getString("answer"));
                                break;
                            case 30032:
                                BindingUtils.loadHtml(context, getBinding().webView, data.getString("value"));
                                break;
                        }
                    }
                    break;
            }
        } catch (JSONException e) {
            // Parse errors, like the empty failure callbacks below, leave the WebView as it was.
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
