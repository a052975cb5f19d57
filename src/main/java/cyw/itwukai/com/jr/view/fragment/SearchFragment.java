/*
 * Search page whose BlankPresenter receives this fragment as its ResponseListener. Only successful
 * responses are acted on: each is passed back to the presenter along with its request id. Network
 * errors, a missing network and timeouts are ignored.
 */
package cyw.itwukai.com.jr.view.fragment;

import android.os.Bundle;

import cyw.itwukai.com.clibrary.bean.ResultBean;
import cyw.itwukai.com.clibrary.fragment.BaseFragment;
import cyw.itwukai.com.clibrary.listener.ResponseListener;
import cyw.itwukai.com.jr.R;
import cyw.itwukai.com.jr.presenter2.BlankPresenter;

public class SearchFragment extends BaseFragment implements ResponseListener {

    public BlankPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        hideToolbar();
        presenter = new BlankPresenter(contentBinding, this);
    }

    @Override
    public void onPageReady() {

    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onSuccess(ResultBean resultBean, int id) {
        presenter.onSuccess(resultBean, id);
    }

    @Override
    public void onNetworkError(int id) {

    }

    @Override
    public void onNoNetwork(int id) {

    }

    @Override
    public void onTimeout(int id) {

    }
}
