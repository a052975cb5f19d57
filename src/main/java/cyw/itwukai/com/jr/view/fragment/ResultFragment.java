/*
 * Search results page. It hides the toolbar, reads the query from the "search" argument and starts
 * a lecturer search with it through LecturerListPresenter as soon as the view is set up.
 */
package cyw.itwukai.com.jr.view.fragment;

import android.os.Bundle;

import cyw.itwukai.com.clibrary.fragment.BaseFragment;
import cyw.itwukai.com.jr.R;
import cyw.itwukai.com.jr.presenter2.LecturerListPresenter;

public class ResultFragment extends BaseFragment {

    private LecturerListPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_result;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        hideToolbar();
        Bundle bundle = getArguments();
        presenter = new LecturerListPresenter(contentBinding);
        presenter.search(bundle.getString("search"));
    }

    @Override
    public void onPageReady() {

    }

    @Override
    public void onRetry() {

    }
}
