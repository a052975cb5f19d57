/*
 * Shows the more-lecturers screen: it sets the toolbar title and builds a LecturerTabPresenter on
 * the binding of the fragment_focus layout.
 */
package cyw.itwukai.com.jr.view.activity;

import android.os.Bundle;

import cyw.itwukai.com.clibrary.activity.BaseActivity;
import cyw.itwukai.com.jr.R;
import cyw.itwukai.com.jr.presenter.LecturerTabPresenter;

public class ActivityLecturerMore extends BaseActivity{

    private LecturerTabPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_focus;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        resetNavigationClick();
        setToolbarTitle("更多讲师");
        presenter = new LecturerTabPresenter(contentBinding);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }
}
