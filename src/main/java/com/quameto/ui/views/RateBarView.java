/*
 * Fills a bar to progress times its length, scaled by animFraction, which stays 1 unless
 * setAnim(true) is called. setAnim resets the fraction to 0 and requests a layout. The next
 * onLayout then starts a 600 ms animator that raises the fraction to 1 and redraws on each frame.
 */
package com.quameto.ui.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A bar filled to a share (setProgress, 0..1) of its length in a colour resource. Orientation 1
 * fills from the bottom up, 0 from the left. With setAnim(true) the bar grows from nothing to
 * setRateAnimHeightValue pixels when it is next laid out.
 */
public class RateBarView extends View {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private double progress;
    private int orientation = HORIZONTAL;
    private int animHeight;
    private boolean anim;
    /**
     * Multiplies the fill; 1 means the bar is fully shown.
     */
    private float animFraction = 1f;
    /**
     * Makes onLayout start the animator once per setAnim(true), not on every later layout.
     */
    private boolean animated;

    public RateBarView(Context context) {
        super(context);
    }

    public RateBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param colorRes a colour resource id
     */
    public void setRateBackgroundColor(int colorRes) {
        paint.setColor(getResources().getColor(colorRes));
        invalidate();
    }

    public void setProgress(double progress) {
        // Clamped to 0..1, so a value such as 1.3 fills the whole bar.
        this.progress = Math.max(0, Math.min(1, progress));
        invalidate();
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
        invalidate();
    }

    /** The height in pixels the grow animation ends at. */
    public void setRateAnimHeightValue(int height) {
        animHeight = height;
    }

    public void setAnim(boolean anim) {
        this.anim = anim;
        animFraction = anim ? 0f : 1f;
        animated = false;
        // This layout request is what reaches onLayout, where the animation begins.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (anim && !animated) {
            animated = true;
            ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(600);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    animFraction = (Float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            animator.start();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (orientation == VERTICAL) {
            // While animating, vertical bars fill toward animHeight, capped at the view height.
            // Example: height 200, animHeight 150, progress 0.5 and fraction 1 give filled 75, a
            // rect from y 125 to 200.
            float full = anim && animHeight > 0 ? Math.min(animHeight, height) : height;
            float filled = (float) (full * progress * animFraction);
            canvas.drawRect(0, height - filled, width, height, paint);
        } else {
            // Horizontal bars ignore animHeight and always use the full width.
            float filled = (float) (width * progress * animFraction);
            canvas.drawRect(0, 0, filled, height, paint);
        }
    }
}
