package com.quameto.ui.activitys.exercise.record;

import android.view.View;

/**
 * The clean button only asks for confirmation; CleanClickListener clears the records.
 */
class CleanButtonClickListener implements View.OnClickListener {
    final BaseRecordActivity activity;

    CleanButtonClickListener(BaseRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showDialog();
    }
}
