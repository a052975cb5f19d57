/*
 * Lays out up to nine images in a three-column grid. setAdapter builds one ImageView per ImageInfo
 * and asks the static image loader to fill each one. onMeasure derives the cell size from the
 * available width and measures the children, and onLayout places child i at column i % 3 and row i
 * / 3. The loader is shared by every grid and by NineGridViewClickAdapter, so setImageLoader must
 * be called before any adapter is set. A tap is passed back to the adapter with the tapped index
 * and the list.
 */
package cyw.itwukai.com.clibrary.widget.ninegrid;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

import cyw.itwukai.com.clibrary.widget.ninegrid.preview.NineGridViewClickAdapter;

/**
 * 九宫格图片：最多 9 张，每行 3 张；只有 1 张时占两格宽的大正方形并加载原图。
 * 图片由全局的 NineGridImageLoader 加载，点击交给 adapter
 */
public class NineGridView extends ViewGroup {
    private static final int MAX_COUNT = 9;
    private static final int COLUMN_COUNT = 3;
    private static final float SPACING_DP = 4;

    /**
     * One loader serves every instance. It stays null until setImageLoader is called.
     */
    private static NineGridImageLoader imageLoader;

    private NineGridViewClickAdapter adapter;
    /**
     * The gap in px between cells, used both horizontally and vertically.
     */
    private final int spacing;
    /**
     * Side of one cell in px, set by onMeasure.
     */
    private int cellSize;

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NineGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        spacing = (int) (SPACING_DP * context.getResources().getDisplayMetrics().density);
    }

    public static void setImageLoader(NineGridImageLoader loader) {
        imageLoader = loader;
    }

    public static NineGridImageLoader getImageLoader() {
        return imageLoader;
    }

    /**
     * Replaces the images with the adapter's first 9 and loads them through the image loader.
     */
    public void setAdapter(NineGridViewClickAdapter adapter) {
        this.adapter = adapter;
        // Old image views are removed first, so setting an adapter again replaces the images
        // instead of adding to them.
        removeAllViews();
        final List<ImageInfo> infos = adapter.getImageInfo();
        // Only the first nine are shown; a list of 12 gives 9 views.
        int count = Math.min(infos.size(), MAX_COUNT);
        for (int i = 0; i < count; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            final int index = i;
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This reads the adapter field, so the adapter set most recently handles the
                    // tap. The whole list is passed, including any entries beyond the ninth.
                    NineGridView.this.adapter.onImageItemClick(getContext(), NineGridView.this, index, infos);
                }
            });
            addView(imageView);
            // A single image is shown large, so it gets the full image instead of the thumbnail.
            if (count == 1) {
                // The boolean passed is the loader's isThumbnail flag.
                imageLoader.displayImage(getContext(), imageView, infos.get(i).getBigImageUrl(), false);
            } else {
                imageLoader.displayImage(getContext(), imageView, infos.get(i).getThumbnailUrl(), true);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        // For example, a 330px width with no padding and a 12px spacing gives (330 - 24) / 3 =
        // 102. Integer division drops any leftover pixels at the right edge.
        cellSize = (width - getPaddingLeft() - getPaddingRight() - spacing * (COLUMN_COUNT - 1)) / COLUMN_COUNT;
        int contentHeight = 0;
        // A single image becomes a square two cells plus one gap wide: 102 * 2 + 12 = 216.
        if (count == 1) {
            int size = cellSize * 2 + spacing;
            getChildAt(0).measure(MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY));
            contentHeight = size;
        } else if (count > 1) {
            // This rounds up: 4 images give (4 + 2) / 3 = 2 rows, and 9 give 3.
            int rows = (count + COLUMN_COUNT - 1) / COLUMN_COUNT;
            int cellSpec = MeasureSpec.makeMeasureSpec(cellSize, MeasureSpec.EXACTLY);
            for (int i = 0; i < count; i++) {
                getChildAt(i).measure(cellSpec, cellSpec);
            }
            // Two rows of 102px with a 12px gap give 216px. With no children, contentHeight stays
            // 0 and the view is only as tall as its padding.
            contentHeight = rows * cellSize + (rows - 1) * spacing;
        }
        // The width is taken from the measure spec's size whatever its mode, so the grid always
        // fills the width it is offered.
        setMeasuredDimension(width, contentHeight + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The column comes from i % 3 and the row from i / 3. A lone image sits at the
            // top-left and extends over two cells because of its larger measured size.
            int left = getPaddingLeft() + (i % COLUMN_COUNT) * (cellSize + spacing);
            int top = getPaddingTop() + (i / COLUMN_COUNT) * (cellSize + spacing);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    /**
     * 九宫格图片加载器，由 setImageLoader 全局设置
     */
    public interface NineGridImageLoader {
        /**
         * @param isThumbnail true 时加载缩略图，false 时加载原图
         */
        void displayImage(Context context, ImageView imageView, String url, boolean isThumbnail);

        Bitmap getCacheImage(String url);
    }
}
