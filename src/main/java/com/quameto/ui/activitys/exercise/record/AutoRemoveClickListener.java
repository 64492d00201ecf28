package com.quameto.ui.activitys.exercise.record;

import android.view.View;
import android.widget.ImageView;

import com.quameto.R;
import com.quameto.dao.database.UserPrefs;

/**
 * Switches whether a question answered right leaves the wrong-question list, and shows the new
 * state on the switch icons of the screen.
 */
class AutoRemoveClickListener implements View.OnClickListener {
    final ErrorQuestionActivity activity;

    AutoRemoveClickListener(ErrorQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        boolean move = !UserPrefs.isExerciseMove(activity.getApplicationContext());
        UserPrefs.setExerciseMove(activity.getApplicationContext(), move);
        int icon = move ? R.drawable.switch_auto_remove_on : R.drawable.switch_auto_remove_off;
        if (activity.mBtnError != null) {
            activity.mBtnError.setImageResource(icon);
        }
        View footerSwitch = activity.mListView.findViewById(R.id.iv_auto_move);
        if (footerSwitch instanceof ImageView) {
            ((ImageView) footerSwitch).setImageResource(icon);
        }
    }
}
