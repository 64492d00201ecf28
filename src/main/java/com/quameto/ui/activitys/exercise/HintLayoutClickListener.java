package com.quameto.ui.activitys.exercise;

import android.view.View;

/**
 * Tapping anywhere around the practice hint closes it and shows the answer-board tip.
 */
class HintLayoutClickListener implements View.OnClickListener {
    final ExerciseActivity activity;

    HintLayoutClickListener(ExerciseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showBoard();
    }
}
