/*
 * Two-tab pager with the same lazy pattern. Each RecyclerFragment is built on first request with
 * page code 30045 or 30046 and kept in a null-prefilled list so later calls reuse it. The title
 * array fixes the count and the tab labels.
 */
package cyw.itwukai.com.jr.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

import cyw.itwukai.com.jr.view.fragment.RecyclerFragment;

/**
 * Adapter用于关注状态页面的滑动切换
 */
public class FollowStatusPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<RecyclerFragment> fragments;
    private String[] titles;
    private int[] pageCodes;

    public FollowStatusPagerAdapter(FragmentManager fm) {
        super(fm);
        fragments = new ArrayList<>();
        titles = new String[]{"已关注", "未关注"};
        pageCodes = new int[]{30045, 30046};
        for (int i = 0; i < titles.length; i++) {
            fragments.add(null);
        }
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 maps to 30045 and 1 to 30046. A position beyond the two titles throws from
        // the list lookup.
        RecyclerFragment fragment = fragments.get(position);
        if (fragment == null) {
            fragment = RecyclerFragment.newInstance(pageCodes[position]);
            fragments.set(position, fragment);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
