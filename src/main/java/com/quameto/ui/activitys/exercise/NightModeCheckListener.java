package com.quameto.ui.activitys.exercise;

import android.widget.RadioGroup;

import com.quameto.R;
import com.quameto.business.StatisticsManager;

/**
 * Maps the checked skin button to a mode: day 1, sepia 2, eye protection 3, night 4.
 */
class NightModeCheckListener implements RadioGroup.OnCheckedChangeListener {
    final QuestionBaseActivity activity;

    NightModeCheckListener(QuestionBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int itemId) {
        StatisticsManager.onEvent(this, "ChoiceQuestion_changeskin", false);

        // Reads the group's checked id, not itemId.
        switch (radioGroup.getCheckedRadioButtonId()) {
            case R.id.rdbtn_day:
                activity.mNightModeModel.setMode(1);
                break;

            case R.id.rdbtn_sepia:
                activity.mNightModeModel.setMode(2);
                break;

            case R.id.rdbtn_protect_eye:
                activity.mNightModeModel.setMode(3);
                break;

            case R.id.rdbtn_night:
                activity.mNightModeModel.setMode(4);
                break;

            default:
                // Covers an unknown id or no selection (-1).
                activity.mNightModeModel.setMode(0);
                break;
        }

        // Refreshes the mode row after every change.
        activity.updateSettingUI(activity.mSettingNightMode, false);
    }
}
