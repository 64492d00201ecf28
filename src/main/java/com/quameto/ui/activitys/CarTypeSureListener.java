package com.quameto.ui.activitys;

import android.view.View;

import com.quameto.ui.views.dialog.CustomDialog;

/**
 * OK button of the car-type sheet on ApplyActivity: shows the chosen licence type and closes the
 * sheet.
 */
class CarTypeSureListener implements View.OnClickListener {
    final ApplyActivity activity;
    final CustomDialog dialog;

    CarTypeSureListener(ApplyActivity activity, CustomDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.carName.setText(activity.getChoiceCarType());
        dialog.dismiss();
    }
}
