/*
 * ViewPager adapter over a fixed list of pre-built views: each page adds and removes the list's
 * own View, and that View also serves as the page key.
 */
package cyw.itwukai.com.clibrary.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class ViewPagerAdapter extends PagerAdapter {
    private ArrayList<View> views;

    public ViewPagerAdapter(ArrayList<View> views) {
        super();
        this.views = views;
    }

    /**
     * 将当前View移除
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view instance that instantiateItem added for this position.
        container.removeView(views.get(position));
    }

    /**
     * 初始化对应position的View
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Returns the view itself as the page key, so isViewFromObject can compare by identity.
        container.addView(views.get(position), 0);
        return views.get(position);
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
