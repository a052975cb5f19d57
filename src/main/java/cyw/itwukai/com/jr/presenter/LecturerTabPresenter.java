/*
 * Sets up the follow-status tabs. The constructor builds a FollowStatusPagerAdapter on the hosting
 * activity's support fragment manager, attaches it to the pager and links the tab layout to that
 * pager, so the tabs follow its pages.
 */
package cyw.itwukai.com.jr.presenter;

import android.databinding.ViewDataBinding;

import cyw.itwukai.com.clibrary.activity.BaseActivity;
import cyw.itwukai.com.clibrary.base.BaseModel;
import cyw.itwukai.com.jr.adapter.FollowStatusPagerAdapter;
import cyw.itwukai.com.jr.binding.FragmentFocusBinding;

public class LecturerTabPresenter extends BaseModel<FragmentFocusBinding> {

    private FollowStatusPagerAdapter pagerAdapter;

    public LecturerTabPresenter(ViewDataBinding mainBinding) {
        super(mainBinding);
        // The cast needs the binding's context to be a BaseActivity; any other context throws
        // ClassCastException.
        pagerAdapter = new FollowStatusPagerAdapter(((BaseActivity)context).getSupportFragmentManager());
        getBinding().pager.setAdapter(pagerAdapter);
        getBinding().tabLayout.setupWithViewPager(getBinding().pager);
    }

}
