/*
 * A CoordinatorLayout behavior that, during vertical nested scrolls, moves the scrolling target's
 * top edge up by at most the measured height of article_detail_info and back down again.
 * remainingHeight tracks how much of that height is still left to move and starts at the full
 * height on the first scroll. onNestedScroll shifts the target's top, keeps remainingHeight
 * between 0 and infoHeight, and calls setCanScroll(false) while it moves the target. The target
 * must be a NoScrollView, because every branch casts it.
 */
package cyw.itwukai.com.jr.behavior;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import cyw.itwukai.com.jr.R;
import cyw.itwukai.com.jr.widget.NoScrollView;

/**
 * 文章详情界面的行为类
 */

public class ArticleDetailBehavior extends CoordinatorLayout.Behavior {
    /**
     * Ranges from 0 to infoHeight: it is 0 when the target has moved fully up and infoHeight when
     * the target is back at rest.
     */
    private int remainingHeight;
    /**
     * Measured lazily in onStartNestedScroll; while it is 0, the next call measures again.
     */
    private int infoHeight;
    private String tag = "ArticleDetailBehavior";
    /**
     * true until the first nested scroll starts, which then sets remainingHeight; only reset sets
     * it back to true.
     */
    private boolean firstScroll;

    public ArticleDetailBehavior() {
        super();
        reset();
    }

    public ArticleDetailBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);

        reset();
    }

    private void reset() {
        firstScroll = true;
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int nestedScrollAxes) {

        // Measured here rather than in the constructor, because a view has no measured height
        // until layout has run.
        if (infoHeight == 0)
            infoHeight = coordinatorLayout.findViewById(R.id.article_detail_info).getMeasuredHeight();

        if (firstScroll) {
            firstScroll = false;
            Log.i(tag, "onStartNestedScroll: " + infoHeight);
            remainingHeight = coordinatorLayout.findViewById(R.id.article_detail_info).getMeasuredHeight();
        }
        Log.i(tag, "onStartNestedScroll: " + target.getTop());

        // Accepting any vertical scroll is what makes the coordinator send onNestedScroll calls
        // for this child.
        return super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes) || nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        Log.i(tag, "onNestedScroll: " + remainingHeight);
        Log.i(tag, "onNestedScroll: " + dyConsumed + ",dyUnconsumed:" + dyUnconsumed);
        // Example: with remainingHeight 100, a dyConsumed of 30 leaves 70 and moves the top up by
        // 30. A dyConsumed of 150 is clamped to 100, which leaves 0.
        if (dyConsumed > 0 && remainingHeight > 0) {
            ((NoScrollView) target).setCanScroll(false);
            // No further than the info block still left to scroll off.
            dyConsumed = Math.min(dyConsumed, remainingHeight);
            remainingHeight -= dyConsumed;
            target.setTop(target.getTop() - dyConsumed);
        } else if (dyUnconsumed < 0 && remainingHeight < infoHeight) {
            ((NoScrollView) target).setCanScroll(false);
            // dyUnconsumed is negative here, so subtracting it grows remainingHeight back toward
            // infoHeight, and no further. The target also moves down.
            dyUnconsumed = Math.max(dyUnconsumed, remainingHeight - infoHeight);
            // Example: with infoHeight 200 and remainingHeight 50, a dyUnconsumed of -300 gives
            // max(-300, -150) = -150. remainingHeight returns to 200 and the top moves down by
            // 150.
            remainingHeight -= dyUnconsumed;
            target.setTop(target.getTop() - dyUnconsumed);
        } else {
            ((NoScrollView) target).setCanScroll(true);
        }


    }
}
