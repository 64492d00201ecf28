package com.quameto.ui.activitys.exercise;

import android.view.View;

import com.quameto.ui.views.dialog.OnLeftClickListener;

class FirstTabClickListener implements OnLeftClickListener {
    final ExerciseActivity exerciseActivity;

    FirstTabClickListener(ExerciseActivity exerciseActivity) {
        this.exerciseActivity = exerciseActivity;
    }

    @Override
    public void onClick(View view) {
        // The left dialog button moves the activity to item 0.
        this.exerciseActivity.setCurrentItem(0);
    }
}
