/*
 * Draws its children over a blurred backdrop by handing the blur work to a BlurHelper bound to
 * this view. Radius changes and window attach and detach are forwarded to the helper, and each
 * dispatchDraw asks the helper whether the canvas is its own before choosing what to paint.
 */
package cyw.itwukai.com.clibrary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import cyw.itwukai.com.clibrary.util.BlurHelper;

public class BlurFrameLayout extends FrameLayout {

    private BlurHelper blurHelper;

	public BlurFrameLayout(Context context,AttributeSet attrs){
		super(context, attrs);
        blurHelper = new BlurHelper(this);
	}

    public BlurFrameLayout(Context context) {
        super(context);
        blurHelper = new BlurHelper(this);
    }

    public void setRadius(int radius) {
        if (blurHelper != null) {
            blurHelper.setRadius(radius);
        }
        // Invalidating schedules a new dispatchDraw, so the changed radius shows on screen.
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        blurHelper.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        blurHelper.onDetachedFromWindow();
    }

    protected void dispatchDraw(Canvas canvas) {
        // On the helper's own canvas only handleBlurCanvas runs and no children are drawn;
        // otherwise the blurred background is painted first so the children appear over it.
        if (blurHelper.isBlurCanvas(canvas)) {
            blurHelper.handleBlurCanvas();
        } else {
            blurHelper.drawBlurredBackground(canvas);
            super.dispatchDraw(canvas);
        }
    }

}
