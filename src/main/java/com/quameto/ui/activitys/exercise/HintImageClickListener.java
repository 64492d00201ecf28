package com.quameto.ui.activitys.exercise;

import android.view.View;

/**
 * Tapping the practice hint picture closes it and shows the answer-board tip.
 */
class HintImageClickListener implements View.OnClickListener {
    final ExerciseActivity activity;

    HintImageClickListener(ExerciseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showBoard();
    }
}
