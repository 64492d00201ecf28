/*
 * Sizes the content view's GIF thumbnails as equal squares across the container's width and hides
 * the container when there are none. It reads getWidth(), so the container must already be
 * measured for the sizes to be positive.
 */
package com.quameto.ui.views.examgroup;

import android.view.View;
import android.widget.LinearLayout;

import com.wuba.android.lib.commons.DeviceUtil;

class ContentImageLayoutRunnable implements Runnable {
    final CircleItemContentView contentView;

    ContentImageLayoutRunnable(CircleItemContentView contentView) {
        this.contentView = contentView;
    }

    @Override
    public void run() {
        int innerMargin = DeviceUtil.dip2px(contentView.getContext(), 5);
        // Three columns with two gaps. For example, a width of 330 and a margin of 15 give (330 -
        // 30) / 3 = 100 pixels per side.
        final int size = (contentView.gifContainer.getWidth() - innerMargin * 2) / 3;
        contentView.gifContainer.setVisibility(contentView.gifViews.length > 0 ? View.VISIBLE : View.GONE);
        for (int i = 0; i < contentView.gifViews.length; i++) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentView.gifViews[i].getLayoutParams();
            params.width = size;
            params.height = size;
            // Only index 1 gets margins on both sides, which supplies the two gaps between three
            // squares.
            if (i == 1) {
                params.leftMargin = innerMargin;
                params.rightMargin = innerMargin;
            }
            contentView.gifViews[i].setLayoutParams(params);
        }
    }
}
