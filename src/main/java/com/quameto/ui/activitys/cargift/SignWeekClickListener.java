package com.quameto.ui.activitys.cargift;

import com.quameto.ui.views.OnWeekClickListener;

/**
 * Forwards week clicks from SignView to changeWeek, using the distance as the week offset.
 */
class SignWeekClickListener implements OnWeekClickListener {
    final SignActivity activity;

    SignWeekClickListener(SignActivity signActivity) {
        this.activity = signActivity;
    }

    @Override
    public void onWeekClick(int dist) {
        activity.changeWeek(dist);
    }
}
