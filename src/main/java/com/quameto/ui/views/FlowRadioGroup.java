/*
 * Keeps RadioGroup's checking of its buttons but replaces its measuring and layout with
 * FlowLayout.flow. RadioGroup's layout params extend LinearLayout's, which are margin params, so
 * the cast in flow holds for its children.
 */
package com.quameto.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

/**
 * A RadioGroup (one button checked at a time) whose buttons flow in rows like a FlowLayout
 * instead of one line.
 */
public class FlowRadioGroup extends RadioGroup {

    public FlowRadioGroup(Context context) {
        super(context);
    }

    public FlowRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = Integer.MAX_VALUE >> 2;
        }
        // Children must be measured before flow runs, because it reads their measured sizes.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            }
        }
        int height = FlowLayout.flow(this, width, false);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Placing runs flow again with the width the group was finally given.
        FlowLayout.flow(this, r - l, true);
    }
}
