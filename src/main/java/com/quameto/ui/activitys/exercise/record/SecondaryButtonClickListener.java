/*
 * Opens sequential practice and closes the record screen. Going back from practice then skips the
 * record list.
 */
package com.quameto.ui.activitys.exercise.record;

import android.content.Intent;
import android.view.View;

import com.quameto.ui.activitys.exercise.ExerciseActivity;

/**
 * "Go practise": leaves the record screen for sequential practice.
 */
class SecondaryButtonClickListener implements View.OnClickListener {
    final BaseRecordActivity activity;

    SecondaryButtonClickListener(BaseRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, ExerciseActivity.class));
        activity.finish();
    }
}
