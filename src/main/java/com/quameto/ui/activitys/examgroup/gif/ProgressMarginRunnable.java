/*
 * Puts both bars at their empty position: a right margin on the first and a left margin on the
 * second, each half the container width. doButtonAnim treats that value as the maximum. It runs
 * from a delayed post, once the width is known.
 */
package com.quameto.ui.activitys.examgroup.gif;

import android.widget.LinearLayout;

class ProgressMarginRunnable implements Runnable {
    final GifRecodActivity activity;

    ProgressMarginRunnable(GifRecodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ((LinearLayout.LayoutParams) activity.txvProgress1.getLayoutParams()).rightMargin = activity.progressContainer.getWidth() / 2;
        ((LinearLayout.LayoutParams) activity.txvProgress2.getLayoutParams()).leftMargin = activity.progressContainer.getWidth() / 2;
        activity.txvProgress1.requestLayout();
        activity.txvProgress2.requestLayout();
    }
}
