/*
 * Passes each day label reported by SignView to SignActivity.setWkTxt, which sets the text and
 * tracks the cell labelled "今天".
 */
package com.quameto.ui.activitys.cargift;

import com.quameto.ui.views.OnWeekDateListener;

class SignWeekDateListener implements OnWeekDateListener {
    final SignActivity activity;

    SignWeekDateListener(SignActivity signActivity) {
        this.activity = signActivity;
    }

    @Override
    public void onWeekDateChanged(int index, String day) {
        activity.setWkTxt(index, day);
    }
}
