/*
 * Male choice in the sex dialog: it checks the male button, unchecks the female one, passes 0 to
 * storeSex and switches to the male icon before closing.
 */
package com.quameto.ui.activitys.exam;

import android.app.Dialog;
import android.view.View;

import com.quameto.R;

/**
 * Chooses male (sex 0): stored, uploaded and shown.
 */
class MaleClickListener implements View.OnClickListener {
    final ReadyToTestActivity activity;
    final Dialog dialog;

    MaleClickListener(ReadyToTestActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Mirrors FemaleClickListener with the values swapped, so a change to the sex codes or
        // icons must be made in both.
        activity.rbMan.setChecked(true);
        activity.rbWoman.setChecked(false);
        activity.storeSex(0);
        activity.ivSex.setBackgroundResource(R.drawable.money_man_icon);
        dialog.dismiss();
    }
}
