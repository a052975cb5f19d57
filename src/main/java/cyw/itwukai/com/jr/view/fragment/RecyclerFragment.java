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
        presenter.loadData(true);
    }

    @Override
    public void onPageReady() {

    }

    @Override
    public void onRetry() {

    }

    public static RecyclerFragment newInstance(int mode) {
        Bundle args = new Bundle();
        args.putInt("mode", mode);
        RecyclerFragment fragment = new RecyclerFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
