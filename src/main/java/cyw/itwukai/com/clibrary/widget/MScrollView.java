/*
 * ScrollView that turns a linked SwipeRefreshLayout on and off by drag direction. A downward
 * finger move enables pull-to-refresh, and an upward move while the content is scrolled away from
 * the top disables it. The refresh layout is optional and is set through setRefreshLayout.
 */
package cyw.itwukai.com.clibrary.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

@SuppressLint("NewApi")
public class MScrollView extends  ScrollView{
    private float previousY = 0;
    private float currentY = 0;
    private SwipeRefreshLayout refreshLayout;

    public void setRefreshLayout(SwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    public MScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MScrollView(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action){
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used so the reference point does not shift while the
                // content scrolls.
                previousY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                currentY = ev.getRawY();
                if(currentY > previousY){
                    if(refreshLayout!=null){
                        refreshLayout.setEnabled(true);
                    }
                }else{
                    if(refreshLayout!=null&&getScrollY()>0){
                        refreshLayout.setEnabled(false);
                    }
                }
                // Direction is judged per move event, against the previous event rather than
                // against the press.
                previousY = currentY;
                break;
            case MotionEvent.ACTION_UP:
                setEnabled(true);
                break;
        }
        return super.onTouchEvent(ev);
    }
}
