/*
 * Puts the fragment's pages into a pager with tabs: a FollowPagerAdapter built on the fragment's
 * child fragment manager feeds the pager, and the tab layout is then linked to that pager.
 */
package cyw.itwukai.com.jr.presenter2;

import android.databinding.ViewDataBinding;

import cyw.itwukai.com.clibrary.base.BaseModel;
import cyw.itwukai.com.clibrary.fragment.BaseFragment;
import cyw.itwukai.com.jr.adapter.FollowPagerAdapter;
import cyw.itwukai.com.jr.binding.FragmentFocusBinding;

public class TabPresenter extends BaseModel<FragmentFocusBinding> {

    private FollowPagerAdapter adapter;

    public TabPresenter(ViewDataBinding binding, BaseFragment fragment) {
        super(binding);

        adapter = new FollowPagerAdapter(fragment.getChildFragmentManager());
        getBinding().pager.setAdapter(adapter);
        getBinding().tabLayout.setupWithViewPager(getBinding().pager);

    }

}
