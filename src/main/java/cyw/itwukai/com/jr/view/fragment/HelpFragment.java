/*
 * Help tab that lists help entries through HelpListPresenter and loads the first page at once. Its
 * help_service menu item opens ActivityTalk.
 */
package cyw.itwukai.com.jr.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import cyw.itwukai.com.clibrary.fragment.BaseFragment;
import cyw.itwukai.com.jr.R;
import cyw.itwukai.com.jr.presenter2.HelpListPresenter;
import cyw.itwukai.com.jr.view.activity.ActivityTalk;

public class HelpFragment extends BaseFragment {

    private HelpListPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_help;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(R.string.help);
        inflateMenu(R.menu.help_menu);
        setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.help_service:
                        // -1L is passed in place of an id, since this entry is not tied to any
                        // item in the list.
                        ActivityTalk.start(context, -1L);
                        break;
                }
                return false;
            }
        });
        presenter = new HelpListPresenter(contentBinding);
        // Loads during initData with no visibility check.
        presenter.loadPage(true);
    }

    @Override
    public void onPageReady() {

    }

    @Override
    public void onRetry() {

    }
}
