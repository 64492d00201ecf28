/*
 * When run, it sets rs_left to the given width only if the view has layout parameters and is
 * currently narrower. With a target of 120 and a width of 90 it becomes 120; a width of 150 is
 * left as is.
 */
package com.quameto.ui.activitys.jiakaopk;

import android.view.ViewGroup;

/**
 * Makes the user's column at least as wide as the user's name.
 */
class ResultLeftLayoutRunnable implements Runnable {
    final PKResultActivity activity;
    final int width;

    ResultLeftLayoutRunnable(PKResultActivity activity, int width) {
        this.activity = activity;
        this.width = width;
    }

    @Override
    public void run() {
        ViewGroup.LayoutParams lp = activity.rs_left.getLayoutParams();
        if (lp != null && activity.rs_left.getWidth() < width) {
            lp.width = width;
            activity.rs_left.setLayoutParams(lp);
        }
    }
}
