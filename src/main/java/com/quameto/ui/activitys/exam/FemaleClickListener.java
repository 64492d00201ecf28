/*
 * Female choice in the sex dialog: it unchecks the male button, checks the female one, passes 1 to
 * storeSex and switches the sex icon before closing the dialog.
 */
package com.quameto.ui.activitys.exam;

import android.app.Dialog;
import android.view.View;

import com.quameto.R;

/**
 * Chooses female (sex 1): stored, uploaded and shown.
 */
class FemaleClickListener implements View.OnClickListener {
    final ReadyToTestActivity activity;
    final Dialog dialog;

    FemaleClickListener(ReadyToTestActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Both buttons are set explicitly, so exactly one stays checked whatever their earlier
        // state.
        activity.rbMan.setChecked(false);
        activity.rbWoman.setChecked(true);
        activity.storeSex(1);
        activity.ivSex.setBackgroundResource(R.drawable.money_woman_icon);
        dialog.dismiss();
    }
}
