/*
 * When run, it sets rs_right to the given width only if the view has layout parameters and is
 * currently narrower. With a target of 120 and a width of 90 it becomes 120; a width of 150 stays
 * unchanged.
 */
package com.quameto.ui.activitys.jiakaopk;

import android.view.ViewGroup;

/**
 * Makes the opponent's column at least as wide as the opponent's name.
 */
class ResultRightLayoutRunnable implements Runnable {
    final PKResultActivity activity;
    final int width;

    ResultRightLayoutRunnable(PKResultActivity activity, int width) {
        this.activity = activity;
        this.width = width;
    }

    @Override
    public void run() {
        ViewGroup.LayoutParams lp = activity.rs_right.getLayoutParams();
        if (lp != null && activity.rs_right.getWidth() < width) {
            lp.width = width;
            activity.rs_right.setLayoutParams(lp);
        }
    }
}
