/*
 * Sets spacing purely through item offsets and paints nothing. For each child it reads the span it
 * sits in from its layout params and tags it as the first, the last, a middle or the only span.
 * Outer sides get full spacing and inner sides half, then the first body row gets leading space
 * and every body item gets trailing space along the scroll direction. Header and footer positions
 * of a RecyclerArrayAdapter skip the span logic and are either left bare or padded like a
 * full-width row. The setters only store flags, which are read on the next getItemOffsets call.
 */
package com.jude.easyrecyclerview.decoration;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Gravity;
import android.view.View;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * Spaces grid, staggered and linear items evenly. Each inner edge gets half the spacing, so two
 * neighbours add up to the full gap.
 */
public class SpaceDecoration extends RecyclerView.ItemDecoration {

    private int b = -1;
    // half of the requested spacing
    private int halfSpacing;
    private int c = Integer.MAX_VALUE;
    // whether the outer edges get spacing
    private boolean paddingEdgeSide = true;
    // whether the first row gets leading spacing
    private boolean paddingStart = true;
    // whether headers and footers get spacing
    private boolean paddingHeaderFooter = false;

    public SpaceDecoration(int spacing) {
        // Odd values round down. With spacing 10, halfSpacing = 5: inner gaps are 5 + 5 = 10 and outer
        // edges 10. With spacing 9, halfSpacing = 4, so every gap becomes 8.
        this.halfSpacing = spacing / 2;
    }

    /**
     * false drops only the outer sides, left and right in a vertical list (top and bottom in a
     * horizontal one), for body items and padded headers alike; the halfSpacing inner sides stay.
     */
    public void setPaddingEdgeSide(boolean includeEdges) {
        this.paddingEdgeSide = includeEdges;
    }

    /**
     * false removes only the leading space on the first body row (top) or column (left); the
     * trailing space after each item is kept.
     */
    public void setPaddingStart(boolean drawTopEdge) {
        this.paddingStart = drawTopEdge;
    }

    /**
     * When on, headers and footers get a full leading gap and, if paddingEdgeSide is set, both
     * outer sides, but no trailing gap.
     */
    public void setPaddingHeaderFooter(boolean drawHeaderFooterEdge) {
        this.paddingHeaderFooter = drawHeaderFooterEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A removed view may report NO_POSITION, -1, which is below any headerCount and so takes
        // the header and footer branch.
        int position = parent.getChildAdapterPosition(view);
        int headerCount = 0;
        int footerCount = 0;
        if (parent.getAdapter() instanceof RecyclerArrayAdapter) {
            headerCount = ((RecyclerArrayAdapter) parent.getAdapter()).getHeaderCount();
            footerCount = ((RecyclerArrayAdapter) parent.getAdapter()).getFooterCount();
        }

        int includeType = Gravity.NO_GRAVITY;
        int orientation = 0;
        // With an unrecognised layout manager, spanCount stays 0 and orientation stays 0
        // (horizontal). No span test then matches, so every body item is tagged CENTER and laid
        // out by the horizontal rules.
        int spanCount = 0;
        int spanIndex = 0;

        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // The span index is read from the child's layout params, so the view must already have
        // been laid out by this manager.
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
            // The staggered span index is the column the item actually landed in, which need not
            // be its position modulo spanCount.
            spanIndex = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        } else if (layoutManager instanceof GridLayoutManager) {
            orientation = ((GridLayoutManager) layoutManager).getOrientation();
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
            spanIndex = ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        } else if (layoutManager instanceof LinearLayoutManager) {
            orientation = ((LinearLayoutManager) layoutManager).getOrientation();
            // A linear list is treated as one span, so its items take the FILL_HORIZONTAL case
            // with both outer sides.
            spanCount = 1;
            spanIndex = 0;
        }

        // Only body positions get column spacing here. Headers and footers are handled in the else
        // branch.
        if ((position >= headerCount && position < parent.getAdapter().getItemCount() - footerCount)) {
            // The Gravity constants only tag the column: LEFT for the first span, RIGHT for the
            // last, CENTER between, FILL_HORIZONTAL for a single column.
            if (spanIndex == 0 && spanCount > 1) {
                //最左侧
                includeType = Gravity.LEFT;
            } else if (spanIndex == spanCount - 1 && spanCount > 1) {
                //最右侧
                includeType = Gravity.RIGHT;
            } else if (spanCount == 1) {
                //单列
                includeType = Gravity.FILL_HORIZONTAL;
            } else {
                //中间部分
                includeType = Gravity.CENTER;
            }

            // Outer edges get 2 * halfSpacing only when paddingEdgeSide is set. Inner edges always get
            // halfSpacing, so neighbouring cells sum to 2 * halfSpacing.
            if (orientation == GridLayoutManager.VERTICAL) {
                // Example with spacing 10 (halfSpacing 5), three columns and edges on: the left
                // column gets left 10 and right 5, the middle 5 and 5, and the right column 5 and
                // 10. Every gap between and beside the columns is then 10.
                switch (includeType) {
                    case Gravity.FILL_HORIZONTAL:
                        if (paddingEdgeSide) {
                            outRect.left = halfSpacing * 2;
                            outRect.right = halfSpacing * 2;
                        }
                        break;
                    case Gravity.LEFT:
                        if (paddingEdgeSide) {
                            outRect.left = halfSpacing * 2;
                        }
                        outRect.right = halfSpacing;
                        break;
                    case Gravity.RIGHT:
                        outRect.left = halfSpacing;
                        if (paddingEdgeSide) {
                            outRect.right = halfSpacing * 2;
                        }
                        break;
                    case Gravity.CENTER:
                        outRect.left = halfSpacing;
                        outRect.right = halfSpacing;
                        break;
                }
                // Only the first body row gets leading space. With spanCount 3 and one header,
                // positions 1 to 3 get top = 2 * halfSpacing.
                if (position - headerCount < spanCount && paddingStart) {
                    outRect.top = halfSpacing * 2;
                }
                // Every body item gets trailing space, which also sets the gap between rows to
                // 2 * halfSpacing.
                outRect.bottom = halfSpacing * 2;
            } else {
                // In a horizontal list the spans are rows, so the LEFT tag means the top row and
                // RIGHT the bottom row; the tags name the span's place, not a screen side.
                switch (includeType) {
                    case Gravity.FILL_HORIZONTAL:
                        if (paddingEdgeSide) {
                            outRect.top = halfSpacing * 2;
                            outRect.bottom = halfSpacing * 2;
                        }
                        break;
                    case Gravity.LEFT:
                        if (paddingEdgeSide) {
                            outRect.top = halfSpacing * 2;
                        }
                        outRect.bottom = halfSpacing;
                        break;
                    case Gravity.RIGHT:
                        outRect.top = halfSpacing;
                        if (paddingEdgeSide) {
                            outRect.bottom = halfSpacing * 2;
                        }
                        break;
                    case Gravity.CENTER:
                        outRect.bottom = halfSpacing;
                        outRect.top = halfSpacing;
                        break;
                }
                // Same rule across columns: only the first body column gets left = 2 * halfSpacing.
                if (position - headerCount < spanCount && paddingStart) {
                    outRect.left = halfSpacing * 2;
                }
                // Trailing space goes after every body column, so columns end up 2 * halfSpacing
                // apart.
                outRect.right = halfSpacing * 2;
            }
        } else {
            // Headers and footers get no spacing unless paddingHeaderFooter is set.
            if (paddingHeaderFooter) {
                // A padded header or footer gets leading space only; the body row after a header
                // has its own top only if it is the first row and paddingStart is set.
                if (orientation == GridLayoutManager.VERTICAL) {
                    if (paddingEdgeSide) {
                        outRect.left = halfSpacing * 2;
                        outRect.right = halfSpacing * 2;
                    }
                    outRect.top = halfSpacing * 2;
                } else {
                    if (paddingEdgeSide) {
                        outRect.top = halfSpacing * 2;
                        outRect.bottom = halfSpacing * 2;
                    }
                    outRect.left = halfSpacing * 2;
                }
            }
        }
    }
}
