/*
 * Home tab that shows the article list from ArticleListPresenter and loads its first page as soon
 * as the view is set up. The toolbar's back slot holds the message icon, which opens the
 * do-not-disturb settings in ActivityBother. A search menu item opens ActivitySearch.
 */
package cyw.itwukai.com.jr.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import cyw.itwukai.com.clibrary.fragment.BaseFragment;
import cyw.itwukai.com.clibrary.util.CommonUtils;
import cyw.itwukai.com.jr.R;
import cyw.itwukai.com.jr.presenter2.ArticleListPresenter;
import cyw.itwukai.com.jr.view.activity.ActivityBother;
import cyw.itwukai.com.jr.view.activity.ActivitySearch;

public class HomeFragment extends BaseFragment {

    private ArticleListPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The back slot is reused for the message icon, so this tab has no back action.
        setBackClickListener(R.mipmap.msg_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.startActivity(context, ActivityBother.class, null, false);
            }
        });
        setTitle(R.string.mainHome);
        inflateMenu(R.menu.home_menu);
        setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.home_search:
                        ActivitySearch.start(context);
                        break;
                }
                // Returning false leaves the click marked as unhandled.
                return false;
            }
        });
        presenter = new ArticleListPresenter(contentBinding);
        presenter.loadPage(true);
    }

    @Override
    public void onPageReady() {

    }

    @Override
    public void onRetry() {

    }
}
