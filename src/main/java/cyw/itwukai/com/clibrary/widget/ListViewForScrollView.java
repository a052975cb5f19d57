/*
 * ListView for use inside a scroll view: it measures tall enough to show every row, and it filters
 * touches so that move events never reach it and a release counts only on the row it was pressed
 * on.
 */
package cyw.itwukai.com.clibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * 重写滚动事件
 */
public class ListViewForScrollView extends ListView {
    public ListViewForScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ListViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListViewForScrollView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size field of a measure spec has 30 bits, so Integer.MAX_VALUE >> 2 (536870911)
        // fits; with AT_MOST the list takes the full height of its rows.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    /**
     * Row under the finger at ACTION_DOWN, or INVALID_POSITION if the finger was over no row; in
     * that case a release that is also over no row still matches.
     */
    private int pressedPosition;
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean dispatch = true;
        switch (ev.getActionMasked()&MotionEvent.ACTION_MASK){
            case MotionEvent.ACTION_DOWN:
                pressedPosition = pointToPosition((int)ev.getX(),(int)ev.getY());
                dispatch = super.dispatchTouchEvent(ev);
                break;
            // Moves are dropped and reported as handled, so the list itself never scrolls or
            // drags.
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The release is delivered only over the row pressed on ACTION_DOWN. Otherwise the
                // press state is cleared and the list gets a cancel in its place, while still
                // returning true.
                if(pointToPosition((int)ev.getX(),(int)ev.getY())==pressedPosition) {
                    dispatch = super.dispatchTouchEvent(ev);
                    break;
                }else{

                    setPressed(false);
                    invalidate();
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();

                    return dispatch;
                }
            // Other actions, such as secondary pointer changes, pass straight through.
            default:
                dispatch = super.dispatchTouchEvent(ev);
        }
        return dispatch;
    }

}
