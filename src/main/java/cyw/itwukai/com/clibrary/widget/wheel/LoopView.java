/*
 * A vertical wheel picker that draws the items around a middle line and lets the user drag, fling
 * or tap to choose one. All position state is offsetY in pixels: item i is centred at centerY + i
 * * itemHeight - offsetY. A drag changes offsetY directly; on release, a target snapped to an item
 * is handed to the Scroller. computeScroll then advances offsetY each frame, and once the scroller
 * stops with settling set, it stores selectedIndex and calls the listener. setItems and
 * setInitPosition jump straight to a position without calling the listener.
 */
package cyw.itwukai.com.clibrary.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖直滚轮选择器：显示 5 项，中间一项为选中项。
 * 拖动或快速滑动后停在某一项上，并回调 OnItemSelectedListener
 */
public class LoopView extends View {
    private static final int VISIBLE_COUNT = 5;
    private static final float CENTER_TEXT_SP = 18;
    private static final float OUTER_TEXT_SP = 16;
    private static final int SNAP_DURATION = 200;

    private Paint centerPaint;
    private Paint outerPaint;
    private Paint linePaint;
    /**
     * The row height in px, set to 2.2 times the centre text size.
     */
    private int itemHeight;
    private Scroller scroller;
    private VelocityTracker velocityTracker;
    private int touchSlop;
    private int minFlingVelocity;
    private int maxFlingVelocity;

    private List<String> items;
    private OnItemSelectedListener listener;
    /**
     * Scroll distance in px: the item at index offsetY / itemHeight sits in the middle.
     */
    private float offsetY;
    /**
     * Updated when a scroll settles or a position is set. setItems reads it to keep the current
     * place.
     */
    private int selectedIndex;
    /**
     * The y where the press began. It is compared against the touch slop to decide when a drag
     * starts.
     */
    private float downY;
    /**
     * The y of the previous event. The difference to the current y is the drag step.
     */
    private float lastY;
    /**
     * Becomes true once the finger moves beyond the touch slop. Until then, a release is treated
     * as a tap.
     */
    private boolean dragging;
    /**
     * True while the scroller moves towards an item; the listener is called when it stops.
     */
    private boolean settling;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Sets up the paints and the scroller and resets the wheel to no items at position 0. The
     * constructors call it too.
     */
    public void init() {
        centerPaint = createTextPaint(CENTER_TEXT_SP, 0xff333333);
        outerPaint = createTextPaint(OUTER_TEXT_SP, 0xff999999);
        linePaint = new Paint();
        linePaint.setColor(0xffdddddd);
        // For example, 18sp at a density of 3 gives 54px text, so 54 * 2.2 = 118.8 is truncated to
        // 118.
        itemHeight = (int) (centerPaint.getTextSize() * 2.2f);
        scroller = new Scroller(getContext());
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        // A new empty list replaces any earlier one, so calling init() after setItems drops the
        // items.
        items = new ArrayList<>();
        offsetY = 0;
        selectedIndex = 0;
        settling = false;
    }

    private Paint createTextPaint(float sp, int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // applyDimension converts sp using the scaled density, so the user's font-size setting is
        // applied.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                getResources().getDisplayMetrics()));
        paint.setColor(color);
        // With centre alignment, the x passed to drawText is the horizontal centre of the text.
        paint.setTextAlign(Paint.Align.CENTER);
        return paint;
    }

    /**
     * Replaces the items. The selected position stays, moved back into the new list if it is
     * shorter.
     */
    public void setItems(List<String> items) {
        this.items = items;
        // Any running fling is stopped first so it cannot overwrite the new offset. Clearing
        // settling also stops a stale listener call.
        scroller.forceFinished(true);
        settling = false;
        // This clamps the index into the new list. For example, index 10 with 4 items becomes 3,
        // and an empty list gives max(0, min(10, -1)) = 0.
        selectedIndex = Math.max(0, Math.min(selectedIndex, items.size() - 1));
        offsetY = selectedIndex * itemHeight;
        invalidate();
    }

    /**
     * Puts item position in the middle without calling the listener.
     */
    public void setInitPosition(int position) {
        scroller.forceFinished(true);
        settling = false;
        // The index is used as given, so the caller must pass one inside the current items.
        selectedIndex = position;
        offsetY = position * itemHeight;
        invalidate();
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    private int maxOffset() {
        // This is the offset that puts the last item in the middle. The outer max makes it 0, not
        // negative, for an empty list.
        return Math.max(0, (items.size() - 1) * itemHeight);
    }

    /**
     * The offset of the item nearest to offset, kept inside the list.
     */
    private int snapOffset(float offset) {
        // With itemHeight 100, an offset of 149 rounds to 1 and snaps to 100, while 150 rounds to
        // 2 and snaps to 200. The result is then clamped to [0, maxOffset].
        int snapped = Math.round(offset / itemHeight) * itemHeight;
        return Math.max(0, Math.min(snapped, maxOffset()));
    }

    private void smoothScrollTo(int target) {
        // Scroller works in ints and takes a start and a delta, so the current offset is rounded
        // for both.
        scroller.startScroll(0, Math.round(offsetY), 0, target - Math.round(offsetY), SNAP_DURATION);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A tracker is obtained once for each gesture and released on up or cancel.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Touching the wheel stops any running fling or snap and cancels the pending
                // listener call.
                scroller.forceFinished(true);
                settling = false;
                downY = event.getY();
                lastY = downY;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                // Movement within the slop does not scroll, so a tap with a slight wobble does not
                // move the wheel.
                if (!dragging && Math.abs(y - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    // Moving the finger up lowers y and raises the offset, which brings later
                    // items to the middle. The result is clamped to [0, maxOffset].
                    offsetY = Math.max(0, Math.min(offsetY + lastY - y, maxOffset()));
                    invalidate();
                }
                // lastY is updated even before dragging starts, so the first drag step covers only
                // the movement since the previous event.
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    // Units of 1000 give px per second, capped at the maximum fling velocity.
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    float velocity = velocityTracker.getYVelocity();
                    if (Math.abs(velocity) > minFlingVelocity) {
                        // The velocity is negated because the offset moves opposite to the finger.
                        // The 0 and maxOffset bounds keep the fling inside the list.
                        scroller.fling(0, Math.round(offsetY), 0, (int) -velocity, 0, 0, 0, maxOffset());
                        // The end point is moved to the nearest item, so the fling always comes to
                        // rest exactly on an item.
                        scroller.setFinalY(snapOffset(scroller.getFinalY()));
                    } else {
                        smoothScrollTo(snapOffset(offsetY));
                    }
                } else {
                    // A tap brings the tapped item to the middle.
                    int steps = Math.round((event.getY() - getHeight() / 2f) / itemHeight);
                    // For example, with a height of 500 and itemHeight 100, a tap at y 430 gives
                    // round((430 - 250) / 100) = 2 steps down. The inner snap aligns the current
                    // offset to an item; the outer snap clamps the target to the list.
                    smoothScrollTo(snapOffset(snapOffset(offsetY) + steps * itemHeight));
                }
                // Every release path sets settling, so computeScroll reports the selection once
                // the scroller finishes, even for a zero-length snap.
                settling = true;
                invalidate();
                // The tracker is recycled and set to null so the next gesture obtains a fresh one.
                velocityTracker.recycle();
                velocityTracker = null;
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture never flings; it just snaps back to the nearest item.
                smoothScrollTo(snapOffset(offsetY));
                settling = true;
                invalidate();
                velocityTracker.recycle();
                velocityTracker = null;
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset returns true while the animation runs. invalidate then triggers
        // another draw, which calls computeScroll again.
        if (scroller.computeScrollOffset()) {
            offsetY = scroller.getCurrY();
            invalidate();
        } else if (settling) {
            settling = false;
            // After snapping, the offset is a multiple of itemHeight, so this rounds to an exact
            // index.
            selectedIndex = Math.round(offsetY / itemHeight);
            // No callback is made for an empty list.
            if (listener != null && !items.isEmpty()) {
                listener.onItemSelected(selectedIndex);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height fits five rows plus padding; itemHeight 118 gives 590 plus padding.
        // resolveSize still respects an EXACTLY or AT_MOST parent spec.
        int height = itemHeight * VISIBLE_COUNT + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        // Lines above and below the selected item.
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
        // The item nearest the middle line is drawn with the larger, darker centre paint.
        int middle = Math.round(offsetY / itemHeight);
        // This is the number of rows on each side of the middle, plus one so rows only partly
        // visible at the edges are drawn. For example, 590 / 118 / 2 + 1 = 3.
        int half = getHeight() / itemHeight / 2 + 1;
        for (int i = Math.max(0, middle - half); i <= middle + half && i < items.size(); i++) {
            Paint paint = i == middle ? centerPaint : outerPaint;
            Paint.FontMetrics metrics = paint.getFontMetrics();
            float itemCenterY = centerY + i * itemHeight - offsetY;
            // Ascent is negative, so subtracting half of ascent plus descent centres the glyphs
            // vertically on itemCenterY.
            canvas.drawText(items.get(i), centerX, itemCenterY - (metrics.ascent + metrics.descent) / 2, paint);
        }
    }
}
