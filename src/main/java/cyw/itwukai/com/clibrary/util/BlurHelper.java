package cyw.itwukai.com.clibrary.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.Element;
import android.support.v8.renderscript.RenderScript;
import android.support.v8.renderscript.ScriptIntrinsicBlur;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * <p>内置 毛玻璃 后的 Bitmap 显示 支持 自定义 半径 及 模糊程度<p/>
 * <p>可以应用到 任意 需添加毛玻璃 上<p/>
 */
public class BlurHelper {
    /**
     * The background is captured at a tenth of the view size, which cuts the pixels to blur about
     * a hundredfold. drawBlurredBackground scales it back up through invertMatrix.
     */
    private static final float SCALE = 0.1f;

    private Allocation inAllocation;
    private Allocation outAllocation;
    private ScriptIntrinsicBlur blurScript;
    private RenderScript renderScript;
    private Bitmap blurredBitmap;
    private Canvas blurCanvas;
    private View attachedView;

    private Rect visibleRect;
    private int width, height;
    private Matrix scaleMatrix;
    private Matrix invertMatrix;
    private int radius = 5;
    int state = -1;

    // 0: 从视图顶部截取背景，其他值: 从视图底部截取背景
    private int orientation = 0;

    public BlurHelper(View view) {
        attachedView = view;
        renderScript = RenderScript.create(view.getContext());
        blurCanvas = new Canvas();
        visibleRect = new Rect();
        scaleMatrix = new Matrix();
        invertMatrix = new Matrix();

    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    /**
     * Only the internal canvas matches. The attached view is part of the root drawn into that
     * canvas, so it can use this check to keep from drawing itself into its own background.
     */
    public boolean isBlurCanvas(Canvas canvas) {
        return canvas == blurCanvas;
    }

    /**
     * 注册预绘制监听
     */
    public void onAttachedToWindow() {
        attachedView.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    /**
     * 卸载销毁 除内存
     */
    public void onDetachedFromWindow() {
        // After this, drawBlurredBackground draws nothing until updateBlur allocates a new bitmap.
        attachedView.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        if (blurredBitmap != null) {
            blurredBitmap.recycle();
        }
        blurredBitmap = null;
    }

    public void drawBlurredBackground(Canvas canvas) {
        if (blurredBitmap != null) {
            canvas.drawBitmap(blurredBitmap, invertMatrix, null);
        }
    }

    public void handleBlurCanvas() {
        // Runs when updateBlur's capture reaches the attached view, so what lies behind it blurs.
        // Needs the bitmap that updateBlur creates, and the result is copied back into that same
        // bitmap. radius must be above 0 and at most 25, or the script rejects it.
        inAllocation = Allocation.createFromBitmap(renderScript, blurredBitmap,
                Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
        outAllocation = Allocation.createTyped(renderScript, inAllocation.getType());
        blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        blurScript.setRadius(radius);
        blurScript.setInput(inAllocation);
        blurScript.forEach(outAllocation);
        outAllocation.copyTo(blurredBitmap);
    }

    /**
     * @param radius 模糊程度
     */
    public void setRadius(int radius) {
        this.radius = radius;
    }

    private void updateBlur() {

        attachedView.getGlobalVisibleRect(visibleRect);

        height = attachedView.getHeight();
        width = attachedView.getWidth();

        // Example: a 1080x500 view with orientation 0 gives 108+4=112 wide and 50-4=46 high.
        // Masking down to multiples of 4 then gives 112x44.
        final int backgroundWidth = Math.round(width * SCALE) + 4;
        final int roundedHeight = Math.round(height * SCALE);
        final int backgroundHeight = orientation == 0 ? -4 + roundedHeight : 4 + roundedHeight;

        int nonRoundScaledWidth = (backgroundWidth) & ~3;
        int nonRoundScaledHeight = (backgroundHeight) & ~3;

        // A very small view masks to zero, and then nothing is captured.
        if (nonRoundScaledWidth > 0 && nonRoundScaledHeight > 0) {

            // The bitmap and matrices are rebuilt only when the size changes, so unchanged frames
            // reuse them.
            if (blurredBitmap == null
                    || blurredBitmap.getWidth() != nonRoundScaledWidth
                    || blurredBitmap.getHeight() != nonRoundScaledHeight) {
                blurredBitmap = Bitmap.createBitmap(
                        nonRoundScaledWidth, nonRoundScaledHeight, Bitmap.Config.ARGB_8888);

                scaleMatrix.setScale(SCALE, SCALE);
                scaleMatrix.invert(invertMatrix);
            }

            float dx = -(visibleRect.left + Math.min(0, attachedView.getLeft()));
            float dy;

            if (orientation == 0) {
                dy = -(visibleRect.top + Math.min(0, attachedView.getTop()));
            } else {
                dy = -(visibleRect.bottom - (attachedView.getBottom() - attachedView.getTop()));
            }

            // Drops the previous save so this translate does not stack on the last frame's one.
            blurCanvas.restoreToCount(1);
            blurCanvas.setBitmap(blurredBitmap);
            blurCanvas.setMatrix(scaleMatrix);
            blurCanvas.translate(dx, dy);
            blurCanvas.save();
            attachedView.getRootView().draw(blurCanvas);
        }
    }


    private final ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            if (attachedView.getVisibility() == View.VISIBLE) {
                updateBlur();
            }
            // Returning true lets the frame draw.
            return true;
        }
    };
}
