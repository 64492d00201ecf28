/*
 * Lays out the item view's GIF thumbnails as equal squares across the container's width and hides
 * the container when the array is empty. It relies on getWidth(), so it needs a measured
 * container.
 */
package com.quameto.ui.views.examgroup;

import android.view.View;
import android.widget.LinearLayout;

import com.wuba.android.lib.commons.DeviceUtil;

class ItemImageLayoutRunnable implements Runnable {
    final CircleItemView itemView;

    ItemImageLayoutRunnable(CircleItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void run() {
        int innerMargin = DeviceUtil.dip2px(itemView.getContext(), 5);
        // For example, a width of 360 and a margin of 15 give (360 - 30) / 3 = 110 pixels per
        // square.
        final int size = (itemView.gifContainer.getWidth() - innerMargin * 2) / 3;
        itemView.gifContainer.setVisibility(itemView.gifViews.length > 0 ? View.VISIBLE : View.GONE);
        for (int i = 0; i < itemView.gifViews.length; i++) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) itemView.gifViews[i].getLayoutParams();
            params.width = size;
            params.height = size;
            // Margins go only on the middle slot, which creates both gaps in a row of three.
            if (i == 1) {
                params.leftMargin = innerMargin;
                params.rightMargin = innerMargin;
            }
            itemView.gifViews[i].setLayoutParams(params);
        }
    }
}
