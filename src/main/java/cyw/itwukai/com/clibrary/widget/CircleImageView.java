/*
 * Draws the image cropped to the largest circle that fits inside the padding. Whenever the size
 * changes, onSizeChanged rebuilds an inverse-filled circle path. onDraw then renders the ordinary
 * image into an offscreen layer and paints that path with DST_OUT, which makes every pixel outside
 * the circle transparent before the layer is merged back.
 */
package cyw.itwukai.com.clibrary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 圆形头像：图片按 CENTER_CROP 缩放后裁成内容区内最大的圆
 */
public class CircleImageView extends AppCompatImageView {
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Everything outside the circle. Drawn with DST_OUT it clears those pixels.
     */
    private final Path maskPath = new Path();

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // CENTER_CROP fills the whole content box, so the circle is always fully covered by the
        // image with no empty edges.
        setScaleType(ScaleType.CENTER_CROP);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        // INVERSE_WINDING makes the path fill everything outside the circle instead of the inside.
        maskPath.setFillType(Path.FillType.INVERSE_WINDING);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // For example, a 120x100 view with no padding gives a radius of min(120, 100) / 2 = 50 and
        // a centre at (60, 50), so a strip is cleared on each side.
        int contentWidth = w - getPaddingLeft() - getPaddingRight();
        int contentHeight = h - getPaddingTop() - getPaddingBottom();
        // The path is reset first so the circle from the previous size does not remain in it.
        maskPath.reset();
        maskPath.addCircle(getPaddingLeft() + contentWidth / 2f, getPaddingTop() + contentHeight / 2f,
                Math.min(contentWidth, contentHeight) / 2f, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The drawable goes into its own layer so that clearing the corners leaves the background.
        int saveCount = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        super.onDraw(canvas);
        // DST_OUT removes the destination pixels wherever the mask is painted, which leaves only
        // the circular part of the image.
        canvas.drawPath(maskPath, maskPaint);
        // Restoring to the saved count merges the layer, now with its corners cleared, onto the
        // view's canvas.
        canvas.restoreToCount(saveCount);
    }
}
