package com.quameto.ui.activitys.cargift;

import com.quameto.R;
import com.quameto.ui.views.OnWeekClickListener;

/**
 * Forwards week swipes from SignView as taps on the week arrows (-1 the previous week, 1 the next), so a swipe
 * gets the same earliest-week and this-week checks as the arrows.
 */
class SignWeekClickListener implements OnWeekClickListener {
    final SignActivity activity;

    SignWeekClickListener(SignActivity signActivity) {
        this.activity = signActivity;
    }

    @Override
    public void onWeekClick(int dist) {
        activity.onClick(activity.findViewById(dist < 0 ? R.id.sign_last_week : R.id.sign_next_week));
    }
}
