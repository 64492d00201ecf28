/*
 * Confirm handler for the date dialog that saves the picked date and moves on to the amount
 * dialog.
 */
package com.quameto.ui.activitys.examgroup;

import android.view.View;
import android.widget.DatePicker;

class PickTimeConfirmClickListener implements View.OnClickListener {
    final MyStudyNoteActivity activity;
    final DatePicker picker;

    PickTimeConfirmClickListener(MyStudyNoteActivity activity2, DatePicker picker) {
        this.activity = activity2;
        this.picker = picker;
    }

    public void onClick(View view) {
        this.activity.builder.dismiss();
        // Same year-month-day format as the live preview, with the zero-based month shifted by one
        // and no zero padding.
        this.activity.pick_time = picker.getYear() + "-" + (picker.getMonth() + 1) + "-" + picker.getDayOfMonth();
        // Chains the flow so the amount is asked for only after a date is confirmed.
        this.activity.showHowMuchDialog();
    }
}
