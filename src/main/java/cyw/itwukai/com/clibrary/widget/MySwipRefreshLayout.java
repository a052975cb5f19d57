/*
 * SwipeRefreshLayout that stops intercepting a gesture once it turns out to be horizontal, so
 * horizontally scrolling children keep it. The press position is stored on ACTION_DOWN, and each
 * move is compared against it until a decision is made. The flag is cleared again on down, up and
 * cancel.
 */
package cyw.itwukai.com.clibrary.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class MySwipRefreshLayout extends SwipeRefreshLayout {
    private boolean horizontalSwipe;
    private float downY;
    private float downX;
    private final int touchSlop;

    public MySwipRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Touch slop is read once here, in pixels scaled for the display.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercept = false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                downX = ev.getX();
                horizontalSwipe = false;
                intercept = super.onInterceptTouchEvent(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                horizontalSwipe = false;
                intercept = super.onInterceptTouchEvent(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!horizontalSwipe) {
                    float y = ev.getY();
                    float movedX = Math.abs(ev.getX() - downX);
                    float movedY = Math.abs(y - downY);
                    // With a touch slop of 24, a move from (100,100) to (130,110) gives movedX 30
                    // and movedY 10, so the gesture is marked horizontal and this and later moves
                    // return false without reaching super.
                    if (movedX > touchSlop && movedX > movedY) {
                        horizontalSwipe = true;
                    }else{
                        intercept =super.onInterceptTouchEvent(ev);
                    }
                }
                break;
            default:
                intercept = super.onInterceptTouchEvent(ev);
                break;
        }
        return intercept;
    }
}
