/*
 * Leaves room after list items and paints a color bar in that room. Neither method caches
 * anything: each call re-reads the adapter's header and footer counts and the layout manager's
 * orientation, so the flags and adapter state in force at the time of the call decide the result.
 * The two methods judge the body range differently: getItemOffsets checks against getItemCount
 * minus footers, and onDrawOver checks against getCount plus headers. Bars are painted after the
 * children, so they show on top of any item content that reaches into the gap.
 */
package com.jude.easyrecyclerview.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * Draws solid-color dividers after items, along the layout's orientation. getItemOffsets reserves
 * the space and onDrawOver paints into it, so the divider lands in that gap.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    // divider drawable
    private ColorDrawable dividerDrawable;
    // divider thickness
    private int dividerSize;
    // inset at the start of the divider
    private int offsetStart;
    // inset at the end of the divider
    private int offsetEnd;
    // whether the last item gets a divider
    private boolean drawLastItem = true;
    // whether headers and footers get dividers
    private boolean drawHeaderFooter = false;

    /**
     * No insets here, so each divider spans the parent's full padded width or height.
     */
    public DividerDecoration(int color, int dividerSize) {
        // One ColorDrawable is reused for every divider; onDrawOver moves its bounds before each
        // draw, so the color is fixed for the life of the decoration.
        dividerDrawable = new ColorDrawable(color);
        this.dividerSize = dividerSize;
    }

    /**
     * offsetStart and offsetEnd shorten the bar from both ends across the list: left and right in
     * a vertical list, top and bottom in a horizontal one. They change only the painted length,
     * not the reserved space.
     */
    public DividerDecoration(int color, int dividerSize, int offsetStart, int offsetEnd) {
        dividerDrawable = new ColorDrawable(color);
        this.dividerSize = dividerSize;
        this.offsetStart = offsetStart;
        this.offsetEnd = offsetEnd;
    }

    /**
     * Only painting reads this flag; with false the last body item keeps its reserved gap but no
     * bar is drawn there.
     */
    public void setDrawLastItem(boolean drawLastLine) {
        this.drawLastItem = drawLastLine;
    }

    /**
     * Read by both methods, so turning it on gives header and footer positions both the gap and
     * the bar.
     */
    public void setDrawHeaderFooter(boolean drawHeaderFooter) {
        this.drawHeaderFooter = drawHeaderFooter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A view that is being removed can report NO_POSITION (-1). It then fails the body-range
        // test and gets space only when drawHeaderFooter is set.
        int itemPosition = parent.getChildAdapterPosition(view);
        int headerCount = 0;
        int footerCount = 0;
        // For any other adapter both counts stay 0, so every position counts as a body item.
        if (parent.getAdapter() instanceof RecyclerArrayAdapter) {
            headerCount = ((RecyclerArrayAdapter) parent.getAdapter()).getHeaderCount();
            footerCount = ((RecyclerArrayAdapter) parent.getAdapter()).getFooterCount();
        }
        // Stays 0 (HORIZONTAL) for an unrecognised layout manager, so the space then goes on the
        // right.
        int orientation = 0;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
        } else if (layoutManager instanceof GridLayoutManager) {
            orientation = ((GridLayoutManager) layoutManager).getOrientation();
        } else if (layoutManager instanceof LinearLayoutManager) {
            orientation = ((LinearLayoutManager) layoutManager).getOrientation();
        }
        // Body items always get space, including the last one regardless of drawLastItem. Items
        // outside that range get it only when drawHeaderFooter is set.
        if ((itemPosition >= headerCount && itemPosition < parent.getAdapter().getItemCount() - footerCount)
                || drawHeaderFooter) {
            // Space goes only after an item, below it or to its right, so the first item has no
            // leading gap and the layout keeps one gap between each pair.
            if (orientation == OrientationHelper.VERTICAL) {
                outRect.bottom = dividerSize;
            } else {
                outRect.right = dividerSize;
            }
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int headerCount = 0;
        int footerCount = 0;
        int itemCount;
        if (parent.getAdapter() instanceof RecyclerArrayAdapter) {
            headerCount = ((RecyclerArrayAdapter) parent.getAdapter()).getHeaderCount();
            footerCount = ((RecyclerArrayAdapter) parent.getAdapter()).getFooterCount();
            // getCount is taken here instead of getItemCount, so itemCount starts as the data
            // items only, and adding headerCount turns it into the position just past the last
            // body item. Example: 2 headers, 5 items and 1 footer give itemCount 7, body positions
            // 2 to 6, last body item 6 and the footer at 7.
            itemCount = ((RecyclerArrayAdapter) parent.getAdapter()).getCount();
        } else {
            // For any other adapter headerCount stays 0, and the adapter's final position counts
            // as the last item.
            itemCount = parent.getAdapter().getItemCount();
        }
        itemCount += headerCount;

        int orientation = 0;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
        } else if (layoutManager instanceof GridLayoutManager) {
            orientation = ((GridLayoutManager) layoutManager).getOrientation();
        } else if (layoutManager instanceof LinearLayoutManager) {
            orientation = ((LinearLayoutManager) layoutManager).getOrientation();
        }

        // Worked example for a vertical list: width 1080, padding 16 on each side,
        // offsetStart = offsetEnd = 20 gives a divider from x = 36 to x = 1044.
        int start, end;
        // start and end are the same for every child, so they are computed once outside the loop.
        if (orientation == OrientationHelper.VERTICAL) {
            start = parent.getPaddingLeft() + offsetStart;
            end = parent.getWidth() - parent.getPaddingRight() - offsetEnd;
        } else {
            start = parent.getPaddingTop() + offsetStart;
            end = parent.getHeight() - parent.getPaddingBottom() - offsetEnd;
        }

        // Only children currently attached are visited, so items scrolled off screen are never
        // drawn.
        int childSize = parent.getChildCount();
        for (int i = 0; i < childSize; i++) {
            View child = parent.getChildAt(i);
            int itemPosition = parent.getChildAdapterPosition(child);
            // Body items before the last always get a divider. The last one gets it only when
            // drawLastItem is set, and positions outside the range only when drawHeaderFooter is set.
            if (itemPosition >= headerCount && itemPosition < itemCount - 1
                    || itemPosition == itemCount - 1 && drawLastItem
                    || (itemPosition < headerCount || itemPosition >= itemCount) && drawHeaderFooter) {
                if (orientation == OrientationHelper.VERTICAL) {
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                    // Starts below the bottom margin so the divider does not overlap the child's
                    // margin area.
                    final int top = child.getBottom() + params.bottomMargin;
                    final int bottom = top + dividerSize;
                    dividerDrawable.setBounds(start, top, end, bottom);
                    dividerDrawable.draw(canvas);
                } else {
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                    // The horizontal case mirrors the vertical one: the bar begins past the right
                    // margin and runs from start to end down the list's height.
                    final int left = child.getRight() + params.rightMargin;
                    final int right = left + dividerSize;
                    dividerDrawable.setBounds(left, start, right, end);
                    dividerDrawable.draw(canvas);
                }
            }
        }
    }

}
