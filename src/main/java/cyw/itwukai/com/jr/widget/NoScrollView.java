/*
 * Lets a NestedScrollView's content be held still on demand by dropping the scroll offsets it
 * would apply. Touch and nested scrolling still reach the parent.
 */
package cyw.itwukai.com.jr.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * A NestedScrollView whose own content can be held still (ArticleDetailBehavior moves the whole
 * view instead) while drags still go out as nested scroll.
 */
public class NoScrollView extends NestedScrollView {
    /**
     * Starts true, so until setCanScroll(false) the view scrolls like a plain NestedScrollView.
     */
    private boolean canScroll = true;

    public NoScrollView(Context context) {
        super(context);
    }

    public NoScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * When false, the content keeps its scroll position; touch handling and nested scroll
     * dispatch go on as usual.
     */
    public void setCanScroll(boolean canScroll) {
        // Takes effect at the next scroll step; the current offset is not reset.
        this.canScroll = canScroll;
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        // Drags and flings move the content only through here.
        if (canScroll)
            super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }
}
