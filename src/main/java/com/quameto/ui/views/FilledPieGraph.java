/*
 * Draws the chart in onDraw, using the slices, start angle, paint and bounds kept by PieGraph. The
 * border ring is drawn first. The sectors follow one after another from startAngle, each sweep
 * proportional to its share of the total.
 */
package com.quameto.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * A filled pie chart (whole sectors instead of a ring) with an optional outer border of
 * setThickness pixels in setThickNessColor.
 */
public class FilledPieGraph extends PieGraph {

    private int thickness;
    private int thicknessColor = 0xfff0f0f0;

    public FilledPieGraph(Context context) {
        super(context);
    }

    public FilledPieGraph(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setThickness(int thickness) {
        this.thickness = thickness;
        invalidate();
    }

    public void setThickNessColor(int color) {
        thicknessColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (thickness > 0) {
            // A stroke is centred on its path, so the border oval is computed with half the
            // thickness while the sectors use the full thickness.
            computeBounds(thickness / 2f);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(thickness);
            paint.setColor(thicknessColor);
            canvas.drawOval(bounds, paint);
        }
        float total = getTotalValue();
        // When the total is not positive, only the border is drawn.
        if (total <= 0) {
            return;
        }
        computeBounds(thickness);
        paint.setStyle(Paint.Style.FILL);
        float angle = startAngle;
        for (PieSlice slice : slices) {
            // Example: values 30 and 90 give a total of 120 and sweeps of 90 and 270 degrees.
            float sweep = 360f * slice.getValue() / total;
            paint.setColor(slice.getColor());
            canvas.drawArc(bounds, angle, sweep, true, paint);
            angle += sweep;
        }
    }
}
