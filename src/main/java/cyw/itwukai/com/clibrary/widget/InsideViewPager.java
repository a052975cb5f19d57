/*
 * ViewPager that records the x position of the latest touch and of the last press, and lets other
 * code fire a single-touch callback through dispatchSingleTouch.
 */
package cyw.itwukai.com.clibrary.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class InsideViewPager extends ViewPager{

    float lastX=0,downX =0;
    public InsideViewPager(Context context) {
        super(context);
    }

    public InsideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Recorded before the pager handles the event; downX changes only on ACTION_DOWN.
        lastX = ev.getX();
        if(ev.getAction()==MotionEvent.ACTION_DOWN){
            downX = lastX;
        }
        return super.onTouchEvent(ev);
    }
    public interface OnSingleTouchListener{
        void onSingleTouch();
    }
    public void dispatchSingleTouch(){
        // Does nothing when no listener is set.
        if(singleTouchListener!=null){
            singleTouchListener.onSingleTouch();
        }
    }
    OnSingleTouchListener singleTouchListener;
    public void setOnSingleTouchListener(OnSingleTouchListener l){
        singleTouchListener =l;
    }
}
