/*
 * GridView for use inside a scrolling parent. It measures itself tall enough for every row. Its
 * touch handling holds back move events and turns a release that ends over a different item into a
 * cancel, so a lift away from the pressed item never reaches the grid as a release.
 */
package cyw.itwukai.com.clibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

@SuppressWarnings("All")
public class GridViewForScrollView extends GridView {

    private int lastDownPosition;

    public GridViewForScrollView(Context context) {
        super(context);
    }

    public GridViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewForScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A very large bound that still fits in a MeasureSpec's size bits; with AT_MOST, the grid
        // reports the full height of all its rows instead of the parent's limited height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);

        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {

        boolean consume = true;
        int maskedAction = motionEvent.getActionMasked() & MotionEvent.ACTION_MASK;

        switch (maskedAction) {
            case MotionEvent.ACTION_DOWN:
                // Remembers the item under the finger, so that a release over a different item
                // only clears the pressed state and reaches the grid as a cancel.
                lastDownPosition = pointToPosition((int) motionEvent.getX(),
                        (int) motionEvent.getY());
                consume = super.dispatchTouchEvent(motionEvent);
                break;
            case MotionEvent.ACTION_MOVE:
                // Move events are consumed without being dispatched, so the grid itself never scrolls
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int upPosition = pointToPosition((int) motionEvent.getX(),
                        (int) motionEvent.getY());
                if (upPosition != lastDownPosition) {
                    setPressed(false);
                    invalidate();
                    // The grid gets a cancel copy of the event, which clears its press and touch
                    // state without a click; the copy is recycled after use.
                    MotionEvent cancel = MotionEvent.obtain(motionEvent);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                    // Returns true here, whatever the grid did with the cancel.
                    return consume;
                }
                consume = super.dispatchTouchEvent(motionEvent);
                break;
            default:
                consume = super.dispatchTouchEvent(motionEvent);
                break;
        }

        return consume;
    }

}
