package com.quameto.ui.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A horizontal bar split at a percentage (0..100): the part before it in the left colour, the rest
 * in the right colour, optionally on a background track with a border and a title written on
 * it. Colours are given as colour resource ids. With setIsAnim(true) the split moves to a new
 * value over a duration.
 */
public class PKProgressBar extends View {

    private static final long DEFAULT_DURATION = 1000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final Path clip = new Path();

    private int leftColor = 0xff1f9bfa;
    private int rightColor = Color.TRANSPARENT;
    private int backColor = 0xffe8e8e8;
    private int borderColor = Color.TRANSPARENT;
    private int textColor = Color.WHITE;
    private float borderWidth;
    private float radius = -1;
    private boolean showBack = true;
    private boolean anim = true;
    private int fromType;
    private String title;

    private float progress;
    private ValueAnimator animator;

    public PKProgressBar(Context context) {
        super(context);
    }

    public PKProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private int color(int colorRes) {
        return getResources().getColor(colorRes);
    }

    public void setIsAnim(boolean anim) {
        this.anim = anim;
    }

    /** Colour of the filled part (the left part unless setLeftPaintColor says otherwise). */
    public void setPaintColor(int colorRes) {
        leftColor = color(colorRes);
        invalidate();
    }

    public void setLeftPaintColor(int colorRes) {
        leftColor = color(colorRes);
        invalidate();
    }

    /** Colour of the part after the split; none by default. */
    public void setRightPaintColor(int colorRes) {
        rightColor = color(colorRes);
        invalidate();
    }

    /** Whether the background track is drawn. */
    public void setBackcolor(boolean show) {
        showBack = show;
        invalidate();
    }

    /**
     * Where the bar is shown: 3 (match results) writes the percentage on the filled part; 0 (the
     * score bars of a running match) shows no text.
     */
    public void setFromtype(int type) {
        fromType = type;
        invalidate();
    }

    /** Corner radius in dp and the colour of the background track. */
    public void setBarStyle(int radiusDp, int backColorRes) {
        radius = dp(radiusDp);
        backColor = color(backColorRes);
        invalidate();
    }

    /** A border of widthDp around the bar. */
    public void setBorder(int widthDp, int colorRes) {
        borderWidth = dp(widthDp);
        borderColor = color(colorRes);
        invalidate();
    }

    /** A text written in the middle of the bar. */
    public void setTitle(String title) {
        this.title = title;
        invalidate();
    }

    public void setProgress(int progress) {
        setProgressWithDuration(progress, DEFAULT_DURATION);
    }

    /** Moves the split to progress, animated over duration ms when animation is on. */
    public void setProgressWithDuration(int progress, long duration) {
        float target = Math.max(0, Math.min(100, progress));
        if (animator != null) {
            animator.cancel();
        }
        if (!anim || duration <= 0) {
            this.progress = target;
            invalidate();
            return;
        }
        animator = ValueAnimator.ofFloat(this.progress, target);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PKProgressBar.this.progress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public int getProgress() {
        return Math.round(progress);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        if (width <= 0 || height <= 0) {
            return;
        }
        float r = radius < 0 ? height / 2 : Math.min(radius, height / 2);
        float inset = borderWidth / 2;
        rect.set(inset, inset, width - inset, height - inset);

        int save = canvas.save();
        clip.reset();
        clip.addRoundRect(rect, r, r, Path.Direction.CW);
        canvas.clipPath(clip);
        paint.setStyle(Paint.Style.FILL);
        if (showBack) {
            paint.setColor(backColor);
            canvas.drawRect(rect, paint);
        }
        float split = rect.left + rect.width() * progress / 100f;
        if (rightColor != Color.TRANSPARENT) {
            paint.setColor(rightColor);
            canvas.drawRect(split, rect.top, rect.right, rect.bottom, paint);
        }
        paint.setColor(leftColor);
        canvas.drawRect(rect.left, rect.top, split, rect.bottom, paint);
        canvas.restoreToCount(save);

        if (borderWidth > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(borderWidth);
            paint.setColor(borderColor);
            canvas.drawRoundRect(rect, r, r, paint);
        }

        String text = title != null ? title : (fromType == 3 ? Math.round(progress) + "%" : null);
        if (text != null) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(textColor);
            paint.setTextSize(Math.min(dp(12), height * 0.7f));
            float x = title != null ? (width - paint.measureText(text)) / 2
                    : Math.max(rect.left + r, split - paint.measureText(text) - r);
            float y = height / 2 - (paint.ascent() + paint.descent()) / 2;
            canvas.drawText(text, x, y, paint);
        }
    }
}
