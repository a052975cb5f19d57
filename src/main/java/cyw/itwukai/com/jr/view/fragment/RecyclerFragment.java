/*
 * Content list page for a pager; the "mode" argument from newInstance is applied to
 * ContentListPresenter to set the kind of content. Loading follows visibility: initData loads only
 * if the page is already shown, and setUserVisibleHint loads each time the page becomes shown.
 */
package cyw.itwukai.com.jr.view.fragment;

import android.os.Bundle;

import cyw.itwukai.com.clibrary.fragment.BaseFragment;
import cyw.itwukai.com.jr.R;
import cyw.itwukai.com.jr.presenter2.ContentListPresenter;

public class RecyclerFragment extends BaseFragment {

    private ContentListPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recycler;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        hideToolbar();
        Bundle extras = getArguments();
        presenter = new ContentListPresenter(contentBinding);
        presenter.applyMode(extras.getInt("mode"));
        // The pager creates the page beside the shown one too: only the shown page loads (each
        // load asks a logged-out user to log in), the other when it is shown.
        if (getUserVisibleHint())
            presenter.loadData(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before initData has created the presenter. That case is skipped here
        // and covered by the check in initData.
        if (isVisibleToUser && presenter != null)
            presenter.loadData(true);
    }

    @Override
    public void onPageReady() {

    }

    @Override
    public void onRetry() {

    }

    /**
     * Arguments are kept when the fragment is recreated, so initData can always read mode.
     */
    public static RecyclerFragment newInstance(int mode) {
        Bundle args = new Bundle();
        args.putInt("mode", mode);
        RecyclerFragment fragment = new RecyclerFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
