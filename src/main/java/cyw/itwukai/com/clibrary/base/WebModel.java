/*
 * Drives the WebView in the activity_web binding: loadUrl prepares it and opens the first page,
 * and goBack steps back through the pages visited in it before closing the screen.
 */
package cyw.itwukai.com.clibrary.base;

import android.databinding.ViewDataBinding;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cyw.itwukai.com.clibrary.databinding.ActivityWebBinding;
import cyw.itwukai.com.clibrary.listener.ResponseListener;
import cyw.itwukai.com.clibrary.util.CommonUtils;
import cyw.itwukai.com.clibrary.util.WebViewUtils;

/**
 * ActivityWeb 的 Presenter：在 activity_web 的 WebView 中浏览网页
 */
public class WebModel extends BaseModel<ActivityWebBinding> {

    public WebModel(ViewDataBinding binding, ResponseListener listener) {
        super(binding, listener);
    }

    /**
     * Sets up the WebView, keeps followed links inside it and loads url.
     */
    public void loadUrl(String url) {
        WebViewUtils.setupWebView(binding.webView);
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                // Loading the link in the same view and returning true keeps navigation in place,
                // so each followed page enters the history that goBack walks.
                return true;
            }
        });
        binding.webView.loadUrl(url);
    }

    /**
     * Goes back one page, or closes the activity when there is no page to go back to.
     */
    public void goBack() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            // context comes from BaseModel and must be an Activity, since finishWithAnimation
            // casts it.
            CommonUtils.finishWithAnimation(context);
        }
    }
}
