/*
 * Draws the image with its content-area corners rounded to a fixed radius. The radius is converted
 * from dp to pixels once, in the constructor. onSizeChanged rebuilds an inverse-filled
 * rounded-rectangle path. onDraw draws the image into an offscreen layer and then paints that path
 * with DST_OUT, which erases every pixel outside the rounded rectangle. Unlike CircleImageView, it
 * keeps whatever scale type is set on it.
 */
package cyw.itwukai.com.clibrary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 圆角图片：内容区四角裁成半径 CORNER_RADIUS_DP 的圆角
 */
public class RoundedImageView extends AppCompatImageView {
    /**
     * The radius is in dp and is converted with the display density when the view is built.
     */
    private static final float CORNER_RADIUS_DP = 6;
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Everything outside the rounded rectangle. Drawn with DST_OUT it clears those pixels.
     */
    private final Path maskPath = new Path();
    private final float cornerRadius;

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // At a density of 3.0, the 6dp radius becomes 18px.
        cornerRadius = CORNER_RADIUS_DP * context.getResources().getDisplayMetrics().density;
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        // INVERSE_WINDING makes the path cover the area outside the rounded rectangle, so the mask
        // paint clears only the corners and the padding.
        maskPath.setFillType(Path.FillType.INVERSE_WINDING);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        maskPath.reset();
        // The rectangle is the content area inside the padding. For example, a 200x100 view with
        // 10px padding on every side gives the rectangle (10, 10, 190, 90).
        maskPath.addRoundRect(new RectF(getPaddingLeft(), getPaddingTop(),
                        w - getPaddingRight(), h - getPaddingBottom()),
                cornerRadius, cornerRadius, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The drawable goes into its own layer so that clearing the corners leaves the background.
        int saveCount = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        super.onDraw(canvas);
        // DST_OUT removes the layer's pixels under the mask, so only the rounded rectangle remains
        // when the layer is restored.
        canvas.drawPath(maskPath, maskPaint);
        canvas.restoreToCount(saveCount);
    }
}
