/*
 * onLevelChange stores each new level and asks for a redraw. draw then paints the ring and a pie
 * whose sweep is level/10000 of a full turn.
 */
package com.quameto.ui.views.examgroup;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.facebook.drawee.drawable.DrawableUtils;

/**
 * Draws a translucent white ring with a pie inside it that fills clockwise from the top
 * as the drawable's level goes from 0 to 10000.
 */
public class CircleProgressDrawable extends Drawable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int level = 0;

    private int ringWidth = 3;

    private int alpha = 255;

    @Override
    public void draw(Canvas canvas) {

        // The circle's diameter is a third of the shorter side, centred in the bounds. For 300x200
        // bounds, 200/3 = 66 in integer math, which gives the square from 117,67 to 183,133.
        int radius = Math.min(getBounds().width(), getBounds().height()) / 3;

        RectF outerArc = new RectF(getBounds().width() / 2 - radius / 2,
                getBounds().height() / 2 - radius / 2,
                getBounds().width() / 2 - radius / 2 + radius,
                getBounds().height() / 2 - radius / 2 + radius);

        RectF inner = new RectF(outerArc.left + ringWidth, outerArc.top + ringWidth, outerArc.right - ringWidth, outerArc.bottom - ringWidth);


        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ringWidth);
        paint.setColor(Color.WHITE);
        // Ring and pie share a faded alpha scaled from the value set through setAlpha: 255 gives
        // 150 and 128 gives 75.
        paint.setAlpha(150 * alpha / 255);

        canvas.drawArc(outerArc, 0, 360, false, paint);

        paint.setStyle(Paint.Style.FILL);
        // Angle 270 is the top of the circle; level 5000 sweeps 180 degrees clockwise and fills
        // the right half.
        canvas.drawArc(inner, 270, (level /  10000f )* 360, true, paint);
    }

    @Override
    public int getOpacity() {
        return DrawableUtils.getOpacityFromColor(paint.getColor());
    }

    @Override
    protected boolean onLevelChange(int level) {
        this.level = level;
        invalidateSelf();
        return true;
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }

}
