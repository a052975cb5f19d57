/*
 * ListView whose header stretches when pulled down and then springs back. While a touch pulls the
 * list past its top, overScrollBy adds height to the header content, and a release or cancel
 * animates it back to its rest height. Each scroll change also sets an optional fade view's alpha
 * from how far the header has moved. addHeader must be called first, because every effect is
 * skipped while headerView is null.
 */
package cyw.itwukai.com.clibrary.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ListView;

@SuppressWarnings("All")
public class FlexibleListView extends ListView {

    private float overscrollRatio;
    private View headerContent;
    private View headerView;
    private int headerHeight;

    private View fadeView;

    public FlexibleListView(Context context) {
        super(context);
    }

    public FlexibleListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlexibleListView(Context context, AttributeSet attrs,
                            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addHeader(View header, int resId) {
        super.addHeaderView(header);
        headerView = header;
        if (resId != -1) {
            headerContent = headerView.findViewById(resId);
        } else {
            headerContent = header;
        }
        // The layout-param height recorded here is the rest height that resetHeader returns to and
        // that computeAlpha divides by.
        headerHeight = headerContent.getLayoutParams().height;
    }

    protected void onScrollChanged(int scrollX, int scrollY, int l, int t) {
        super.onScrollChanged(scrollX, scrollY, l, t);
        if (headerView != null && fadeView != null) {
            float alpha = computeAlpha(Math.abs(headerView.getTop()));
            fadeView.setAlpha(alpha);
        }

    }

    private float computeAlpha(int top) {
        // Alpha grows with the header's offset: with a 400 px rest height and a header top of
        // -100, the result is 100 / 400 × 1.9 = 0.475.
        overscrollRatio = (float) ((float) top / headerHeight * 1.9);
        return overscrollRatio;
    }

    public void setFadeView(View fadeView) {
        if (fadeView != null) {
            this.fadeView = fadeView;
        }

    }

    @SuppressWarnings("deprecation")
    public boolean onTouchEvent(MotionEvent event) {
        if (headerView != null) {
            int action = event.getAction();
            if ((MotionEvent.ACTION_UP == action) || (MotionEvent.ACTION_CANCEL == action)) {
                resetHeader();
            }
        }
        return super.onTouchEvent(event);
    }

    private void resetHeader() {
        // The single value is never read; only the animated fraction drives each update.
        ValueAnimator resetAnimator = ValueAnimator.ofInt(new int[]{1});
        resetAnimator.setDuration(600L);
        resetAnimator
                .addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    public void onAnimationUpdate(ValueAnimator animator) {
                        float progress = animator.getAnimatedFraction();
                        ViewGroup.LayoutParams params = headerContent.getLayoutParams();
                        // Each frame removes the fraction times the current excess over the rest
                        // height; for example, height 600, rest 400 and fraction 0.5 give 600 −
                        // 0.5 × 200 = 500, so at fraction 1 the height equals the rest height.
                        params.height = (int) (params.height - progress
                                * (headerContent.getLayoutParams().height - headerHeight));

                        headerView.requestLayout();
                    }
                });
        resetAnimator.setInterpolator(new OvershootInterpolator());
        resetAnimator.start();
    }

    protected boolean overScrollBy(int deltaX, int deltaY,
                                   int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
                                   int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {


        // A negative deltaY from a touch means a pull down past the top; the height grows by
        // |deltaY| / 2.5, so a deltaY of -10 adds 4 px.
        if ((headerView != null) && (isTouchEvent) && (deltaY < 0)) {
            ViewGroup.LayoutParams params = headerContent.getLayoutParams();
            params.height = (int) (params.height + Math.abs(deltaY / 2.5));
            headerView.requestLayout();
        }

        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY,
                scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY,
                isTouchEvent);
    }
}
