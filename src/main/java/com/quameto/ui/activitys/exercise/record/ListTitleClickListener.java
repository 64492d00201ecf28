package com.quameto.ui.activitys.exercise.record;

import android.view.View;

/**
 * The list title opens the practice over all chapters (mid 0).
 */
class ListTitleClickListener implements View.OnClickListener {
    final BaseRecordActivity activity;

    ListTitleClickListener(BaseRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startErrorHisExercise(0);
    }
}
