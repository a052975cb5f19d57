/*
 * Shows one article in a WebView, taking the article id and an optional title from the launch
 * extras. The screen's buttons are routed to LecturerDetailPresenter, which holds the current id
 * and the view binding. After each page loads, injected script links every image to the JsBridge
 * registered as imageListener, so tapping an image reaches native code. start builds the extras
 * this screen reads; the push receiver builds them as well, but without a name.
 */
package cyw.itwukai.com.jr.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cyw.itwukai.com.clibrary.activity.BaseActivity;
import cyw.itwukai.com.clibrary.util.CommonUtils;
import cyw.itwukai.com.clibrary.util.WebViewUtils;
import cyw.itwukai.com.jr.R;
import cyw.itwukai.com.jr.presenter.LecturerDetailPresenter;
import cyw.itwukai.com.jr.push.JsBridge;

public class ActivityArticleDetail extends BaseActivity {

    private LecturerDetailPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_article_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        resetNavigationClick();
        Bundle extras = getIntent().getExtras();
        // A missing or empty name falls back to the generic title, as happens when the screen is
        // opened from a push notification that supplies only an id.
        String name = extras.getString("name", "");
        setToolbarTitle(name.isEmpty() ? "文章详情" : name);

        presenter = new LecturerDetailPresenter(contentBinding);
        // getLong yields 0 when no id extra is present.
        presenter.setCurrentId(extras.getLong("id"));

        WebViewUtils.setupWebView(presenter.getBinding().web);
        // Returning true consumes the long press, so the WebView does not act on it; the root is
        // made focusable instead.
        presenter.getBinding().web.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                presenter.getBinding().root.setFocusable(true);
                presenter.getBinding().root.setFocusableInTouchMode(true);
                return true;
            }
        });

        // The name must match window.imageListener in the script injected by onPageFinished.
        presenter.getBinding().web.addJavascriptInterface(new JsBridge(this), "imageListener");

        presenter.getBinding().web.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links load inside this WebView instead of being handed to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after every page load because the img elements exist only then. Each image
                // click passes that image's src to JsBridge.openImage.
                presenter.getBinding().web.loadUrl("javascript:(function(){" +
                        "var objs = document.getElementsByTagName(\"img\"); " +
                        "for(var i=0;i<objs.length;i++)  " +
                        "{    objs[i].onclick=function()     " +
                        " {          window.imageListener.openImage(this.src);      }  }" +
                        "})()");
            }
        });
    }

    @Override
    public void onPageReady() {

    }

    @Override
    public void onRetry() {

    }

    /**
     * Dispatches taps on the screen's controls by view id; ids not listed are ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.article_detail_head_icon:
                presenter.openLecturerDetail();
                break;
            case R.id.article_detail_focus:
                presenter.toggleLecturerFocus(presenter.getBinding().focusBox.isChecked());
                break;
            case R.id.article_detail_collect:
                presenter.toggleFocus();
                break;
            case R.id.lecturer_detail_block_vip:
            case R.id.article_detail_open_vip:
                ActivityOpenVip.start(context, presenter.getCurrentId(), presenter.getBinding().getDate(), presenter.getLecturer().price.get());
                break;
            case R.id.article_detail_praise:
                presenter.togglePraise();
                break;
            case R.id.article_detail_click_define:
                // 30043 is the mode for which ActivityExemption reveals its layoutArticle section.
                ActivityExemption.start(context, 30043);
                break;
            case R.id.lecturer_detail_advisory:
                ActivityTalk.start(context, 30044, presenter.getBinding().getDate(), presenter.getLecturerId());
                break;
            case R.id.lecturer_detail_block_focus:
                // If the user already follows, this shows a toast only. Otherwise it always turns
                // focus on rather than toggling it.
                if (presenter.getBinding().isFocused())
                    CommonUtils.showToast(presenter.getBinding().getRoot().getContext(), "您已设置了关注，不用在设置了");
                else
                    presenter.toggleLecturerFocus(true);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter.getBinding().web.getVisibility() == View.VISIBLE)
            presenter.getBinding().web.destroy();
    }

    /**
     * Packs the two extras that initData reads.
     */
    public static void start(Context context, long currentId, String name) {
        Bundle extras = new Bundle();
        extras.putString("name", name);
        extras.putLong("id", currentId);
        CommonUtils.startActivity(context, ActivityArticleDetail.class, extras, false);
    }
}
