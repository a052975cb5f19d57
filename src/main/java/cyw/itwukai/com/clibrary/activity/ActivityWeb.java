/*
 * Screen that shows a web page. start packs a title and a link into the intent extras; initData
 * reads them back, passes the link to a WebModel built on the content binding, and shows the title
 * in the toolbar.
 */
package cyw.itwukai.com.clibrary.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;

import cyw.itwukai.com.clibrary.R;
import cyw.itwukai.com.clibrary.base.WebModel;
import cyw.itwukai.com.clibrary.util.CommonUtils;

public class ActivityWeb extends BaseActivity {
    private WebModel presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        // contentBinding is non-null here because getLayoutId returns a real layout, and BaseModel
        // takes its context from that binding's root.
        presenter = new WebModel(contentBinding, null);
        presenter.loadUrl(bundle.getString("link"));
        setToolbarTitle(bundle.getString("title"));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes to presenter.goBack, and the default handling in super is skipped for
        // it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            presenter.goBack();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPageReady() {

    }

    @Override
    public void onRetry() {

    }

    /**
     * title goes to the toolbar, link is the page loaded.
     */
    public static void start(Context cxt, String title, String link) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("link", link);
        CommonUtils.startActivity(cxt, ActivityWeb.class, bundle, false);
    }
}
