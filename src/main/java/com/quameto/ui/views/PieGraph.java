package com.quameto.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A ring chart: each PieSlice takes a share of the circle in proportion to its value, starting at
 * startAngle (degrees, clockwise from 3 o'clock) with padding degrees left empty between slices.
 */
public class PieGraph extends View {

    /** Empty degrees between two slices. */
    public int padding = 2;
    /** Where the first slice starts, in degrees clockwise from 3 o'clock. */
    public float startAngle = -90;

    protected final List<PieSlice> slices = new ArrayList<PieSlice>();
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final RectF bounds = new RectF();

    public PieGraph(Context context) {
        super(context);
    }

    public PieGraph(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addSlice(PieSlice slice) {
        slices.add(slice);
        invalidate();
    }

    public void removeSlices() {
        slices.clear();
        invalidate();
    }

    public List<PieSlice> getSlices() {
        return slices;
    }

    protected float getTotalValue() {
        float total = 0;
        for (PieSlice slice : slices) {
            total += slice.getValue();
        }
        return total;
    }

    /** Sets bounds to the largest centred square, less inset on each side. */
    protected void computeBounds(float inset) {
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        bounds.set(left + inset, top + inset, left + size - inset, top + size - inset);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float total = getTotalValue();
        if (total <= 0) {
            return;
        }
        float radius = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float ring = radius / 4f;
        computeBounds(ring / 2f);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ring);
        float angle = startAngle;
        int gap = slices.size() > 1 ? padding : 0;
        for (PieSlice slice : slices) {
            float sweep = 360f * slice.getValue() / total;
            paint.setColor(slice.getColor());
            canvas.drawArc(bounds, angle + gap / 2f, Math.max(0, sweep - gap), false, paint);
            angle += sweep;
        }
    }
}
