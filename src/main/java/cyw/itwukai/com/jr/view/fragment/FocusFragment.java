/*
 * Focus tab. It titles the toolbar, adds a menu whose focus_more item opens ActivityLecturerMore
 * with no extras, and creates TabPresenter with the binding and this fragment.
 */
package cyw.itwukai.com.jr.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import cyw.itwukai.com.clibrary.fragment.BaseFragment;
import cyw.itwukai.com.clibrary.util.CommonUtils;
import cyw.itwukai.com.jr.R;
import cyw.itwukai.com.jr.presenter2.TabPresenter;
import cyw.itwukai.com.jr.view.activity.ActivityLecturerMore;

public class FocusFragment extends BaseFragment {

    /**
     * Public, and null until initData runs.
     */
    public TabPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_focus;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(R.string.focus);
        inflateMenu(R.menu.focus_menu);
        setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.focus_more:
                        CommonUtils.startActivity(context, ActivityLecturerMore.class, null, false);
                        break;
                }
                // Returning false reports the click as unhandled, even after the activity has been
                // started.
                return false;
            }
        });
        presenter = new TabPresenter(contentBinding, this);
    }

    @Override
    public void onPageReady() {

    }

    @Override
    public void onRetry() {

    }
}
