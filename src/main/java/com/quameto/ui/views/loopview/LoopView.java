/*
 * Draws a wheel of text rows around a float position measured in items. Item indexes are taken
 * modulo the item count, so the list wraps both ways. Touch moves drag the position directly. On
 * release, a fling target or a tapped row is rounded to a whole item and animateTo eases the
 * position there, so the wheel comes to rest with an item centred. getSelectedItem maps the
 * position to an index.
 */
package com.quameto.ui.views.loopview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * A looping wheel picker: the items wrap around, the user drags or flings the wheel, and it
 * always settles with one item in the middle row (getSelectedItem).
 */
public class LoopView extends View {

    private static final float LINE_SPACING = 2.0f;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textBounds = new Rect();
    /**
     * setItems stores null as an empty list, so later code needs no null checks.
     */
    private List<String> items = new ArrayList<String>();
    private int itemsVisible = 7;
    private int paddingLeft;
    private int paddingRight;
    private int centerTextColor = 0xff313131;
    private int outerTextColor = 0xffafafaf;

    /** Scroll position in items; the middle row shows item round(position). */
    private float position;
    private float lastY;
    private VelocityTracker velocityTracker;
    private ValueAnimator animator;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextSize(16);
        linePaint.setColor(0xffd5d5d5);
        linePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                getResources().getDisplayMetrics()));
    }

    public void setItems(List<String> items) {
        this.items = items == null ? new ArrayList<String>() : items;
        requestLayout();
        invalidate();
    }

    /** Shows item index in the middle row. */
    public void setInitPosition(int index) {
        stopAnimation();
        position = index;
        invalidate();
    }

    /** The index of the item in the middle row. */
    public int getSelectedItem() {
        int count = items.size();
        if (count == 0) {
            return 0;
        }
        // Rounds the position and wraps it into range, including negatives. With 5 items, -1.4
        // rounds to -1 and gives index 4. Returns 0 when there are no items.
        return ((Math.round(position) % count) + count) % count;
    }

    /** Text size in sp. */
    public void setTextSize(float size) {
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                getResources().getDisplayMetrics()));
        requestLayout();
        invalidate();
    }

    /** Space in pixels left and right of the item texts. */
    public void setItemPadding(int left, int right) {
        paddingLeft = left;
        paddingRight = right;
        requestLayout();
        invalidate();
    }

    /** Number of rows shown; an even number gets one more so a middle row exists. */
    public void setItemsVisible(int count) {
        // e.g. 4 becomes 5, giving two rows above and two below the middle one.
        itemsVisible = count % 2 == 0 ? count + 1 : count;
        requestLayout();
        invalidate();
    }

    /**
     * Row height is the font's line height doubled by LINE_SPACING, so it follows setTextSize.
     */
    private float getItemHeight() {
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        return (metrics.descent - metrics.ascent) * LINE_SPACING;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float maxWidth = 0;
        for (String item : items) {
            maxWidth = Math.max(maxWidth, textPaint.measureText(item));
        }
        int width = (int) (maxWidth + paddingLeft + paddingRight + getPaddingLeft() + getPaddingRight());
        int height = (int) (getItemHeight() * itemsVisible) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = items.size();
        float itemHeight = getItemHeight();
        float centerY = getHeight() / 2f;
        float centerX = paddingLeft + (getWidth() - paddingLeft - paddingRight) / 2f;
        // The two divider lines sit half a row above and below the centre and frame the middle row
        // even with no items.
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
        if (count == 0) {
            return;
        }
        // e.g. position 2.3 puts item 2 in the middle, raised by 0.3 of a row.
        int base = Math.round(position);
        float shift = (position - base) * itemHeight;
        // Draws one more row than is visible on each side, so a row sliding in appears before it
        // arrives. With 7 visible rows, rows -4 to 4 are drawn.
        int half = itemsVisible / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = (((base + i) % count) + count) % count;
            float y = centerY + i * itemHeight - shift;
            // Fades each row with its distance from the centre, reaching zero half a row past the
            // outermost drawn row. With 7 visible rows, a row 4 rows out keeps alpha 28.
            float distance = Math.abs(y - centerY) / (itemHeight * (half + 0.5f));
            String text = items.get(index);
            // Only the row at offset 0 uses the centre colour, even mid-scroll.
            textPaint.setColor(i == 0 ? centerTextColor : outerTextColor);
            textPaint.setAlpha((int) (255 * Math.max(0f, 1f - distance)));
            textPaint.getTextBounds(text, 0, text.length(), textBounds);
            // Half the glyph bounds' height is added to y so the text sits vertically centred on
            // its row.
            canvas.drawText(text, centerX - textPaint.measureText(text) / 2, y + textBounds.height() / 2f, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        float itemHeight = getItemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops any settle animation so it cannot overwrite the dragged position; the
                // parent is then kept from taking over the drag.
                stopAnimation();
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // One row height of finger movement is one item. Dragging down lowers the
                // position, so earlier items come into the middle.
                position -= (event.getY() - lastY) / itemHeight;
                lastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                // e.g. position 3.2, an upward fling of -1000 px/s and 50-pixel rows give 3.2 + 6
                // = 9.2, which rounds to 9.
                float velocity = velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                // a fling carries on for about a third of a second's travel
                float target = Math.round(position - velocity * 0.3f / itemHeight);
                // A tap is an ACTION_UP slower than 50 px/s with the wheel within 0.1 of rest. For
                // example, with 50-pixel rows a tap 120 pixels below the centre is 2.4 rows, so
                // position 3 moves to 5.
                if (event.getActionMasked() == MotionEvent.ACTION_UP
                        && Math.abs(velocity) < 50 && Math.abs(position - Math.round(position)) < 0.1f) {
                    // a tap on a row above or below the middle brings that row to the middle
                    float rows = (event.getY() - getHeight() / 2f) / itemHeight;
                    target = Math.round(position + rows);
                }
                animateTo(target);
                return true;
            default:
                return false;
        }
    }

    private void animateTo(float target) {
        stopAnimation();
        animator = ValueAnimator.ofFloat(position, target);
        // Longer moves take longer, capped at 800 ms; a 6-item move takes 150 + 360 = 510 ms.
        animator.setDuration((long) Math.min(800, 150 + 60 * Math.abs(target - position)));
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                position = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    private void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }
}
