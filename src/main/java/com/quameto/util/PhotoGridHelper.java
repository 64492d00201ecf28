package com.quameto.util;

import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills a FrameLayout with a grid of a fixed number of columns whose cells share its width.
 */
public class PhotoGridHelper {

    private PhotoGridHelper() {
    }

    /**
     * Replaces the children of layout with count cells made by factory, columns per row, gap
     * pixels apart, each cell heightRatio times as high as wide; sets the layout's height and
     * returns the cells in order. The layout must already be measured.
     */
    public static <T extends View> List<T> createGrid(int count, int columns, int gap, float heightRatio,
                                                      FrameLayout layout, ViewFactory<? extends T> factory) {
        layout.removeAllViews();
        int cols = Math.max(1, columns);
        int width = layout.getWidth() - layout.getPaddingLeft() - layout.getPaddingRight();
        int cellWidth = Math.max(1, (width - gap * (cols - 1)) / cols);
        int cellHeight = Math.max(1, Math.round(cellWidth * heightRatio));
        List<T> cells = new ArrayList<T>(count);
        for (int i = 0; i < count; i++) {
            T cell = factory.createView(i);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(cellWidth, cellHeight);
            lp.leftMargin = (i % cols) * (cellWidth + gap);
            lp.topMargin = (i / cols) * (cellHeight + gap);
            layout.addView(cell, lp);
            cells.add(cell);
        }
        int rows = (count + cols - 1) / cols;
        ItemGridHelper.setHeight(layout, rows == 0 ? 0 : rows * cellHeight + (rows - 1) * gap);
        return cells;
    }
}
