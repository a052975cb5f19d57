/*
 * Fades a title view in as this scroll view scrolls, and shows or hides an overlay view once the
 * scroll passes a threshold. The heights are worked out at construction from a dimension resource
 * minus the title bar (and minus the status bar on KitKat and later), and setHeightOffset can
 * shift them. Touch moves update the effect at once. On release, a Handler polls scrollY every 50
 * ms so the effect keeps following a fling. The effect runs only when the inflated layout has a
 * first child, and setHeaderViews must supply a title view before it first runs.
 */
package cyw.itwukai.com.clibrary.widget;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import cyw.itwukai.com.clibrary.R;
import cyw.itwukai.com.clibrary.util.SystemUtils;
import cyw.itwukai.com.clibrary.util.CommonUtils;

/**
 * 带有可变透明度的header的scrollview
 *
 * getScrollY返回纵向滚动距离
 *
 */
public class HeaderScrollView extends ScrollView{
    private static final String TAG ="HeaderScrollView";

    private View headerView;//scrollview的第一个child，即：header view
    /**
     * Bounds of the header child in this view's coordinates, refreshed after every layout.
     */
    private Rect headerRect = new Rect();

    private View overlayView;//跟随scroll的view，需与headerY的统一
    private View titleView;//控制透明的view


    /**
     * Scroll position at the last move event or poll; the poll stops once this stops changing.
     */
    private float lastScrollY;
    private float headerHeight;
    private float visibilityThreshold;//控件出现的阈限，因为头部为固定的高度

    private static final float HALF_RATIO = 0.5f;

    public HeaderScrollView(Context context) {
        super(context);
        initHeight(context);
    }

    public HeaderScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHeight(context);
    }

    public HeaderScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHeight(context);
    }

    /**
     * On KitKat and above, both headerHeight and visibilityThreshold are reduced by the status bar
     * height, here and in setHeightOffset.
     */
    private void initHeight(Context context){
        setTheHeight(0);
        if(SystemUtils.getSdkVersion()>=Build.VERSION_CODES.KITKAT){
            headerHeight -=SystemUtils.getStatusBarHeight(context);
            visibilityThreshold -=SystemUtils.getStatusBarHeight(context);

        }
    }

    /**
     * With offset 0, a 600 px header dimension and a 150 px title bar, headerHeight is 450 and the
     * overlay threshold is 460; a non-zero offset also requests a redraw.
     */
    private void setTheHeight(int offset){
        headerHeight= getContext().getResources().getDimensionPixelSize(R.dimen.headviewheight)
                -CommonUtils.getTitleBarHeight(getContext())
                -offset;
        visibilityThreshold = headerHeight+10;
        if(offset!=0)
            invalidate();
    }
    public void setHeightOffset(int offset){
        // Adds the status bar height on KitKat and later so the result matches initHeight; for
        // example, offset 20 with a 75 px status bar passes 95 and lowers headerHeight by 95.
        setTheHeight(offset + (SystemUtils.getSdkVersion()>=Build.VERSION_CODES.KITKAT
                ? SystemUtils.getStatusBarHeight(getContext()) : 0));
    }

    public void setHeaderViews(View overlay,View title){
        overlayView = overlay;
        titleView = title;
    }

    @Override
    protected void onFinishInflate() {
        // Set only for layouts inflated from XML; for a view built in code headerView stays null
        // and dispatchTouchEvent skips the header logic.
        if(getChildCount()>0){
            headerView = getChildAt(0);
        }
    }
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        //get the bounds of the header view

        if(headerView!=null){
            headerRect.set(headerView.getLeft(),headerView.getTop(),
                    headerView.getRight(),headerView.getBottom());
        }
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean ret;
        if(headerView==null)
            ret = super.dispatchTouchEvent(ev);
        else{
            switch (ev.getAction()){
                case MotionEvent.ACTION_MOVE:
                    // Read before super handles the move, so it holds the position from before
                    // this event scrolled the content.
                    lastScrollY =getScrollY();
                    updateHeaderAlpha();
                    break;
                case MotionEvent.ACTION_UP:
                    // Starts the polling in scrollHandler so the effect tracks a fling after the
                    // finger lifts.
                    scrollHandler.sendEmptyMessage(0);
                    break;
            }
            ret = super.dispatchTouchEvent(ev);
        }
        return ret;
    }

    /**
    * 修改头部的透明度
    */
    private void updateHeaderAlpha(){
        // Alpha reaches 1 at 70% of headerHeight: with headerHeight 300 and scrollY 105, 105/300 =
        // 0.35 and 0.35/0.7 = 0.5.
        float alpha = (getScrollY()/headerHeight)/0.7f;
        titleView.setAlpha(alpha);
        // Toggles only between VISIBLE and INVISIBLE; an overlay set to GONE elsewhere is left as
        // it is.
        if(getScrollY()>visibilityThreshold){//大于某一值
            if(overlayView!=null&&overlayView.getVisibility()== View.INVISIBLE)
                overlayView.setVisibility(VISIBLE);
        }else{
            if(overlayView!=null&& overlayView.getVisibility()== View.VISIBLE){
                overlayView.setVisibility(INVISIBLE);
            }
        }
    }

    /**
     * Returns the header to its unscrolled look; needs a title view already set.
     */
    public void resetHeader(){
        if(overlayView!=null)
            overlayView.setVisibility(View.INVISIBLE);
        titleView.setAlpha(0);
    }
    /**
     * Created on the constructing thread, so the polling runs on that thread's looper; the switch
     * runs after the default dispatch has finished.
     */
    private Handler scrollHandler = new Handler(){
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what){
                case 0:
                    // Reposts itself 50 ms later, past the next frame, while scrollY keeps
                    // changing, and stops once two reads in a row are equal.
                    if(lastScrollY!=getScrollY()){//滚动一次取那一次的高度是可以的
                        updateHeaderAlpha();
                        lastScrollY = getScrollY();
                        scrollHandler.sendEmptyMessageDelayed(0, 50);
                    }
                    break;
            }
        }
    };
}
