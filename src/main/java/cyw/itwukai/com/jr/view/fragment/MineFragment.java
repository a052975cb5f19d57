/*
 * Profile tab backed by MinePresenter. The presenter is refreshed every time the fragment resumes,
 * and setBitmap passes a new head icon to it.
 */
package cyw.itwukai.com.jr.view.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;

import cyw.itwukai.com.clibrary.fragment.BaseFragment;
import cyw.itwukai.com.jr.R;
import cyw.itwukai.com.jr.presenter2.MinePresenter;

public class MineFragment extends BaseFragment {

    public MinePresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("我的");
        presenter = new MinePresenter(contentBinding);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requires initData to have created the presenter before the first resume.
        presenter.refresh();
    }

    @Override
    public void onPageReady() {

    }

    @Override
    public void onRetry() {

    }

    public void setBitmap(Bitmap bitmap) {
        presenter.setHeadIcon(bitmap);
    }
}
