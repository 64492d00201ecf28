package com.quameto.ui.activitys.vip;

import android.view.MotionEvent;
import android.view.View;

/**
 * Swipes on the space around the phase cards move the card pager too.
 */
class PhaseTouchListener implements View.OnTouchListener {
    final VIPExpertCourseActivity activity;

    PhaseTouchListener(VIPExpertCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return activity.mViewPager.dispatchTouchEvent(event);
    }
}
