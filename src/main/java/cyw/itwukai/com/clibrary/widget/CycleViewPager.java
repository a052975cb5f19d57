/*
 * Shows a list of page views in a ViewPager that can wrap around. With cycling on, addEdgePages
 * puts a placeholder page at each end, and PageChangeWrapper jumps from a placeholder to the real
 * page at the other end. When LoopPagerAdapter is built, it swaps the pager's internal scroller
 * for a FixedDurationScroller, so every page change takes scrollTime. setupPager runs the steps in
 * the needed order: edge pages, then adapter, then listener. captureView separately renders any
 * view into a bitmap.
 */
package cyw.itwukai.com.clibrary.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.Scroller;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ALL")
public class CycleViewPager extends ViewPager {

    /**
     * Shared by the adapter and the page listener; the constructors store the caller's own list,
     * so addEdgePages adds its pages to that list.
     */
    private ArrayList<View> pages = new ArrayList<>();
    /**
     * Duration in milliseconds handed to FixedDurationScroller when an adapter is built; changing
     * it later does not reach a scroller that is already installed.
     */
    private int scrollTime = 1000;
    private boolean autoScroll = false;
    private int automaticTime = 3000;
    /**
     * Decides both whether edge pages are added and whether selecting an edge page redirects.
     */
    private boolean cycleEnabled = true;
    private Context context;

    public boolean isCycleEnabled() {
        return cycleEnabled;
    }

    public CycleViewPager setCycleEnabled(boolean cycleEnabled) {
        this.cycleEnabled = cycleEnabled;
        return this;
    }

    public int getAutomaticTime() {
        return automaticTime;
    }

    public CycleViewPager setAutomaticTime(int automaticTime) {
        this.automaticTime = automaticTime;
        return this;
    }

    public boolean isAutoScroll() {
        return autoScroll;
    }

    public CycleViewPager setAutoScroll(boolean autoScroll) {
        this.autoScroll = autoScroll;
        return this;
    }

    public int getScrollTime() {
        // A negative time is reset here to the 1000 default; zero is returned as it is.
        if (scrollTime < 0) {
            scrollTime = 1000;
        }
        return scrollTime;
    }

    public CycleViewPager setScrollTime(int scrollTime) {
        this.scrollTime = scrollTime;
        return this;
    }

    /**
     * Each scroll uses the stored duration and ignores the duration the pager passes in, so flings
     * and setCurrentItem animations last equally long.
     */
    public class FixedDurationScroller extends Scroller {

        private int scrollDuration;

        public FixedDurationScroller(Context context, int duration) {
            super(context);
            scrollDuration = duration;
        }

        public FixedDurationScroller(Context context, Interpolator interpolator, int duration) {
            super(context, interpolator);
            scrollDuration = duration;
        }

        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, scrollDuration);
        }

        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, scrollDuration);
        }

        public void setScrollDuration(int duration) {
            scrollDuration = duration;
        }

    }

    private class LoopPagerAdapter extends PagerAdapter {

        private PagerAdapter wrappedAdapter;

        public LoopPagerAdapter(PagerAdapter adapter) {
            wrappedAdapter = adapter;
            installScroller();
        }

        public LoopPagerAdapter() {
            installScroller();
        }

        /**
         * 在用户挥动后，让ViewPager的滚动时间变成预期的持续时间
         */
        private void installScroller() {
            try {
                // Replaces ViewPager's private mScroller by reflection; if the field is missing or
                // cannot be written, the stack trace is printed and the pager keeps its default
                // scroller.
                Field f = ViewPager.class.getDeclaredField("mScroller");
                f.setAccessible(true);
                FixedDurationScroller scroller = new FixedDurationScroller(context, getScrollTime());
                f.set(CycleViewPager.this, scroller);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getCount() {
            // A wrapped adapter supplies its own count; otherwise the count includes any edge
            // pages already added to pages.
            return this.wrappedAdapter != null ? this.wrappedAdapter.getCount() : pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // In the pages path, instantiateItem returns the view itself as the key, so an
            // identity check matches it.
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup viewGroup, int position, Object o) {
            if (this.wrappedAdapter != null) this.wrappedAdapter.destroyItem(viewGroup, position, o);
            else {
                viewGroup.removeView(pages.get(position));
            }
        }

        @Override
        public Object instantiateItem(ViewGroup viewGroup, int position) {
            // pages is read only when no adapter is wrapped; a wrapped adapter makes its own views.
            View view = this.wrappedAdapter != null ? null : pages.get(position);
            Object obj = view;
            if (this.wrappedAdapter != null) {
                obj = this.wrappedAdapter.instantiateItem(viewGroup, position);
            } else {
                viewGroup.addView(view);

                // Creating the leading placeholder moves the pager to index 1, so the first real
                // page is the one that appears first.
                if (position == 0 && isCycleEnabled()) {
                    CycleViewPager.this.setCurrentItem(1, true);
                }
            }
            return obj;
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

    }

    public class PageChangeWrapper implements OnPageChangeListener {

        int lastPosition = -1;
        private OnPageChangeListener listener;

        public PageChangeWrapper() {
        }

        public PageChangeWrapper(OnPageChangeListener listener) {
            this.listener = listener;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (listener != null) {
                listener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (listener != null) {
                listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // With three real pages plus two placeholders (indices 0 to 4), selecting 4 jumps to
            // 1, the first real page, and selecting 0 jumps to 3, the last real page.
            if (position == pages.size() - 1 && isCycleEnabled()) {
                CycleViewPager.this.setCurrentItem(1, true);
            } else if (position == 0 && isCycleEnabled()) {
                CycleViewPager.this.setCurrentItem(pages.size() - 2, true);
            }
            // The outer listener still receives the position as it was selected, placeholder
            // indices included.
            if (listener != null) {
                listener.onPageSelected(position);
            }
        }

    }

    public CycleViewPager(Context context, ArrayList<View> views) {
        super(context);
        this.context = context;
        pages = views;
    }

    public CycleViewPager(Context context, List<Bitmap> bitmaps) {
        super(context);
        this.context = context;
        pages = createPageViews(bitmaps);
    }

    public CycleViewPager(Context context, AttributeSet attrs, ArrayList<View> views) {
        super(context, attrs);
        this.context = context;
        pages = views;
    }

    public CycleViewPager(Context context, AttributeSet attrs, List<Bitmap> bitmaps) {
        super(context, attrs);
        this.context = context;
        pages = createPageViews(bitmaps);
    }

    /**
     * Builds one ImageView per bitmap, with the bitmap as its background; a null list yields null,
     * not an empty list.
     */
    public ArrayList<View> createPageViews(List<Bitmap> bitmaps) {
        ArrayList<View> views = new ArrayList<>();
        if (bitmaps != null) {
            for (int i = 0; i < bitmaps.size(); i++) {
                ImageView iv = new ImageView(context);
                Drawable drawable = new BitmapDrawable(context.getResources(), bitmaps.get(i));
                iv.setBackgroundDrawable(drawable);
                views.add(iv);
            }
        } else {
            views = null;
        }
        return views;
    }

    public ArrayList<View> addEdgePages(ArrayList<View> views) {
        // With cycling off or only one page the list is left as it is; otherwise one labelled
        // TextView goes at the end and one at index 0, which moves every real page up by one.
        if (isCycleEnabled() && views.size() > 1) {
            TextView last = new TextView(context);
            // The page added after the last real page is labelled as going back to the first page,
            // which matches the jump made in onPageSelected.
            last.setText("返回第一页");
            last.setTextSize(16);
            last.setGravity(Gravity.CENTER);
            views.add(last);
            TextView first = new TextView(context);
            first.setText("返回最后页");
            first.setTextSize(16);
            first.setGravity(Gravity.CENTER);
            views.add(0, first);
        }
        return views;
    }

    public void removeView(View view) {
        super.removeView(view);
    }

    public void setAdapter(PagerAdapter adapter) {
        // A null adapter makes the loop adapter serve the pages list directly.
        if (adapter == null)
            super.setAdapter(new LoopPagerAdapter());
        else super.setAdapter(new LoopPagerAdapter(adapter));
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        // The listener is wrapped even when it is null, so the edge redirects still happen without
        // one.
        super.setOnPageChangeListener(new PageChangeWrapper(listener));
    }

    public void setupPager(PagerAdapter adapter, OnPageChangeListener listener) {
        // Edge pages must exist before the adapter is set, because the adapter's count and its
        // position-0 redirect both read pages.
        addEdgePages(pages);
        setAdapter(adapter);
        setOnPageChangeListener(listener);
    }

    public Bitmap captureView(View view) {
        view.clearFocus();
        view.setPressed(false);
        // Saves the view's cache flag and, below, its cache background colour, so both exit paths
        // can restore them.
        boolean willNotCache = view.willNotCacheDrawing();
        view.setDrawingCacheEnabled(true);
        // 宽度按内容测量，高度取本控件的高度

        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // The height comes from this pager's measured height, so the pager must already be
        // measured for the bitmap to get a nonzero height.
        view.layout(0, 0, view.getMeasuredWidth(), this.getMeasuredHeight());
        int originalColor = view.getDrawingCacheBackgroundColor();
        view.setWillNotCacheDrawing(false);
        // A zero cache background colour leaves the bitmap background transparent; if the colour
        // was nonzero, the old cache is destroyed so it is rebuilt with the new colour.
        view.setDrawingCacheBackgroundColor(0);

        if (originalColor != 0) {
            view.destroyDrawingCache();
        }
        view.buildDrawingCache();
        Bitmap cacheBitmap = view.getDrawingCache();
        if (cacheBitmap == null) {
            Log.e("CycleViewPager--->", " 元素增加复制异常");
            view.setWillNotCacheDrawing(willNotCache);
            view.setDrawingCacheBackgroundColor(originalColor);
            view.setDrawingCacheEnabled(false);
            return null;
        }
        // Copies the cache bitmap because the cache is destroyed just below.
        Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);
        // Restore the view
        view.destroyDrawingCache();
        view.setWillNotCacheDrawing(willNotCache);
        view.setDrawingCacheBackgroundColor(originalColor);
        view.setDrawingCacheEnabled(false);
        return bitmap;
    }

    public interface ViewClickListener {
        void onViewClick(View view);
    }

}
