/*
 * Touch listener that keeps gestures on the coach_info_content view from being taken over by its
 * parent.
 */
package com.quameto.ui.activitys.account.coach;

import android.view.MotionEvent;
import android.view.View;

import com.quameto.R;

class TouchInterceptListener implements View.OnTouchListener {
    final CoachDriverStudyJoinUsActivity activity;

    TouchInterceptListener(CoachDriverStudyJoinUsActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.coach_info_content) {
            // The parent is asked not to intercept on every event, so it cannot take over a
            // gesture in the content view. The request is withdrawn on ACTION_UP.
            v.getParent().requestDisallowInterceptTouchEvent(true);
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_UP:
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                    break;
            }
        }
        // Returning false leaves the event to the view's own handling.
        return false;
    }
}
