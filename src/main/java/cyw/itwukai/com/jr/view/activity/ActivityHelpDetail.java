/*
 * Shows the answer to one help question. The title, question id and mode from the launch extras
 * are handed to WebViewPresenter, which then loads the answer.
 */
package cyw.itwukai.com.jr.view.activity;

import android.content.Context;
import android.os.Bundle;

import cyw.itwukai.com.clibrary.activity.BaseActivity;
import cyw.itwukai.com.clibrary.util.CommonUtils;
import cyw.itwukai.com.jr.R;
import cyw.itwukai.com.jr.presenter.WebViewPresenter;

public class ActivityHelpDetail extends BaseActivity {

    private WebViewPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_help_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        resetNavigationClick();
        Bundle extras = getIntent().getExtras();
        setToolbarTitle(extras.getString("title"));
        presenter = new WebViewPresenter(contentBinding);
        // This is -1 when the screen was started through the overload that takes no id.
        presenter.setQuestionId(extras.getLong("id"));
        presenter.setType(extras.getInt("mode"));
        presenter.loadAnswer();
    }

    @Override
    public void onPageReady() {

    }

    @Override
    public void onRetry() {

    }


    /**
     * For entries with no question id, -1 is passed in its place.
     */
    public static void start(Context context, int mode, String title) {
        start(context, mode, -1L, title);
    }

    public static void start(Context context, int mode, long id, String title) {
        Bundle extras = new Bundle();
        extras.putLong("id", id);
        extras.putInt("mode", mode);
        extras.putString("title", title);
        CommonUtils.startActivity(context, ActivityHelpDetail.class, extras, false);
    }
}
