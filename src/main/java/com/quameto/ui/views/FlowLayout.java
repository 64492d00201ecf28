/*
 * Does the row layout in flow, a static routine shared with FlowRadioGroup and run twice per pass:
 * from onMeasure to get the height and from onLayout to place the children. Both runs must see the
 * same measured child sizes, so children are measured before the first run. The layout-params
 * overrides make every child carry MarginLayoutParams, which flow casts to.
 */
package com.quameto.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out in rows, left to right, starting a new row when one is full. Child
 * margins are kept.
 */
public class FlowLayout extends ViewGroup {

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Measures the children and lays them out in rows within width; returns the total height.
     * With layout false only the height is computed.
     */
    static int flow(ViewGroup group, int width, boolean layout) {
        // Paddings count on every side, so the usable row runs from the left padding to width
        // minus the right padding.
        int left = group.getPaddingLeft();
        int maxRight = width - group.getPaddingRight();
        int x = left;
        int y = group.getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // A child starts a new row when it would pass the right edge. For example, at width
            // 300 with no padding, three children 120 wide place the third at 240 + 120 = 360, so
            // it moves down by the first row's height. The x > left test puts a child wider than
            // the row on a row of its own rather than leaving an empty row before it.
            if (x + w > maxRight && x > left) {
                x = left;
                y += rowHeight;
                rowHeight = 0;
            }
            if (layout) {
                int cl = x + lp.leftMargin;
                int ct = y + lp.topMargin;
                child.layout(cl, ct, cl + child.getMeasuredWidth(), ct + child.getMeasuredHeight());
            }
            x += w;
            rowHeight = Math.max(rowHeight, h);
        }
        // The height is the top of the last row plus its tallest child plus the bottom padding, or
        // just the two paddings when no child is visible.
        return y + rowHeight + group.getPaddingBottom();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            // Without a width limit everything fits on one row, and the shift keeps x + w from
            // overflowing an int.
            width = Integer.MAX_VALUE >> 2;
        }
        // Each child is measured with no width used, so it may be as wide as the whole width spec.
        measureChildrenWithMargins(widthMeasureSpec, heightMeasureSpec);
        int height = flow(this, width, false);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private void measureChildrenWithMargins(int widthMeasureSpec, int heightMeasureSpec) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Placing uses the final width, which can differ from the width flow used while measuring.
        flow(this, r - l, true);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }
}
