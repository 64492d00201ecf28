/*
 * Draws a horizontal line of one colour in a gap below every RecyclerView row except the last. The
 * builder collects the colour and height, and build() hands them to a DividerDecoration, whose
 * getItemOffsets reserves the gap and whose onDraw paints into it; both ask isLast, so the gaps
 * and the lines fall on the same rows.
 */
package com.quameto.ui.views.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Builds a divider line between the rows of a vertical RecyclerView:
 * new DividerDecorationBuilder(ctx).colorResId(R.color.x).size(1).build().
 */
public class DividerDecorationBuilder {

    private final Context context;
    private int color = 0xffe5e5e5;
    private int size = 1;

    public DividerDecorationBuilder(Context context) {
        this.context = context;
    }

    public DividerDecorationBuilder colorResId(int colorRes) {
        // The colour resource is resolved at call time through the builder's context; build() uses
        // the resolved value.
        color = context.getResources().getColor(colorRes);
        return this;
    }

    /** Line height in pixels. */
    public DividerDecorationBuilder size(int size) {
        this.size = size;
        return this;
    }

    public RecyclerView.ItemDecoration build() {
        // Each call makes a new decoration from the current colour and size, so changing the
        // builder afterwards leaves earlier decorations as they are.
        return new DividerDecoration(color, size);
    }

    /** A line of the given colour and height under every row but the last. */
    private static class DividerDecoration extends RecyclerView.ItemDecoration {
        private final Paint paint = new Paint();
        private final int size;

        DividerDecoration(int color, int size) {
            paint.setColor(color);
            this.size = size;
        }

        private boolean isLast(View child, RecyclerView parent) {
            RecyclerView.Adapter adapter = parent.getAdapter();
            int position = parent.getChildAdapterPosition(child);
            // No adapter, or a child with no adapter position, counts as last and gets no line.
            // Example: with 5 items, position 4 is last because 4 >= 5 - 1.
            return adapter == null || position == RecyclerView.NO_POSITION || position >= adapter.getItemCount() - 1;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Only the bottom edge is offset, so a size of 1 leaves a 1 px gap below the row for
            // onDraw to fill.
            outRect.set(0, 0, 0, isLast(view, parent) ? 0 : size);
        }

        @Override
        public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                if (isLast(child, parent)) {
                    continue;
                }
                // Adding translationY makes the line follow a row while it moves; the rectangle
                // spans the parent's width inside its left and right padding.
                float top = child.getBottom() + child.getTranslationY();
                canvas.drawRect(left, top, right, top + size, paint);
            }
        }
    }
}
