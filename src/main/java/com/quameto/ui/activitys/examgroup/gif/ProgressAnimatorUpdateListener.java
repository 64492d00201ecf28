/*
 * Applies each frame of a doButtonAnim animation to one bar's margin and to the shared timer text.
 * On the last frame of a filling run it ends the take if the button is still held.
 */
package com.quameto.ui.activitys.examgroup.gif;

import android.animation.ValueAnimator;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DecimalFormat;

class ProgressAnimatorUpdateListener implements android.animation.ValueAnimator.AnimatorUpdateListener {
    final GifRecodActivity activity;

    final int maxMargin;

    final boolean isFirst;

    final LinearLayout.LayoutParams params;

    final boolean isRefresh;

    final TextView target;

    ProgressAnimatorUpdateListener(GifRecodActivity activity, int maxMargin, boolean isFirst,
            LinearLayout.LayoutParams params, boolean isRefresh, TextView target) {
        this.activity = activity;
        this.maxMargin = maxMargin;
        this.isFirst = isFirst;
        this.params = params;
        this.isRefresh = isRefresh;
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The ratio is the current margin over half the container width. The timer shows the ratio
        // times 8 to one decimal; for example, a margin of 150 out of 300 shows 4.0.
        float ratio = (float) ((Integer) animation.getAnimatedValue()).intValue() / maxMargin;
        DecimalFormat format = new DecimalFormat("0.0");
        activity.txvTimer.setText(format.format(ratio * 8F));
        if (isFirst) {
            params.rightMargin = ((Integer) animation.getAnimatedValue()).intValue();
        } else {
            params.leftMargin = ((Integer) animation.getAnimatedValue()).intValue();
        }
        // Recording reached its full length while the button is still held
        if (!isRefresh && animation.getAnimatedFraction() == 1.0F && activity.recoder.isRecording()) {
            activity.checkOnPressRecordFinish();
        }
        // Changing LayoutParams fields does not re-lay out the view by itself, so a layout request
        // is needed for the new margin to appear.
        target.requestLayout();
    }
}
