/*
 * Two-tab pager whose tabs each hold a RecyclerFragment made on first request from that tab's page
 * code (30002, 30003). The fragment is cached in a list that starts filled with nulls, so
 * set(position) is always in range. The title array sets the tab count.
 */
package cyw.itwukai.com.jr.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

import cyw.itwukai.com.jr.view.fragment.RecyclerFragment;

/**
 * Adapter用于关注页面的滑动切换
 */
public class FollowPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<RecyclerFragment> fragments;
    private String[] titles;
    private int[] pageCodes;

    public FollowPagerAdapter(FragmentManager fm) {
        super(fm);
        fragments = new ArrayList<>();
        titles = new String[]{"关注文章", "关注讲师"};
        pageCodes = new int[]{30002, 30003};
        for (int i = 0; i < titles.length; i++) {
            fragments.add(null);
        }
    }

    @Override
    public Fragment getItem(int position) {
        // A null slot means the tab was never created. The fragment is built once and reused on
        // later calls.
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
