package com.quameto.util;

import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Lays fixed-size cells out in rows inside a FrameLayout: as many per row as its width holds,
 * gap pixels apart, then sets the layout's height to the rows used.
 */
public class ItemGridHelper {

    private ItemGridHelper() {
    }

    /**
     * Replaces the children of layout with count cells of itemWidth x itemHeight made by factory.
     * The layout must already be measured (call it from a posted runnable).
     */
    public static void fillGrid(int count, int itemWidth, int itemHeight, int gap, FrameLayout layout,
                                ViewFactory<?> factory) {
        layout.removeAllViews();
        int width = layout.getWidth() - layout.getPaddingLeft() - layout.getPaddingRight();
        int columns = Math.max(1, (width + gap) / (itemWidth + gap));
        for (int i = 0; i < count; i++) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(itemWidth, itemHeight);
            lp.leftMargin = (i % columns) * (itemWidth + gap);
            lp.topMargin = (i / columns) * (itemHeight + gap);
            layout.addView(factory.createView(i), lp);
        }
        int rows = (count + columns - 1) / columns;
        setHeight(layout, rows == 0 ? 0 : rows * itemHeight + (rows - 1) * gap);
    }

    static void setHeight(FrameLayout layout, int contentHeight) {
        ViewGroup.LayoutParams lp = layout.getLayoutParams();
        if (lp != null) {
            lp.height = contentHeight + layout.getPaddingTop() + layout.getPaddingBottom();
            layout.setLayoutParams(lp);
        }
    }
}
