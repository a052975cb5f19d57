/*
 * Opens the search screen without a toolbar and has SearchPresenter show its history right away.
 * The no-argument start uses mode 30000, and both start methods put the mode into the extras.
 */
package cyw.itwukai.com.jr.view.activity;

import android.content.Context;
import android.os.Bundle;

import cyw.itwukai.com.clibrary.activity.BaseActivity;
import cyw.itwukai.com.clibrary.util.CommonUtils;
import cyw.itwukai.com.jr.R;
import cyw.itwukai.com.jr.presenter.SearchPresenter;

public class ActivitySearch extends BaseActivity {

    private SearchPresenter presenter;

    public static void start(Context context) {
        start(context, 30000);
    }

    public static void start(Context context, int mode) {
        Bundle bundle = new Bundle();
        bundle.putInt("mode", mode);

        CommonUtils.startActivity(context, ActivitySearch.class, bundle, false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        hideToolbar();
        presenter = new SearchPresenter(contentBinding, null);
        // History is shown as soon as the screen opens, before any query is typed.
        presenter.showHistory();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }
}
