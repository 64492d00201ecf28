package com.quameto.ui.activitys.exercise;

import android.widget.RadioGroup;

import com.quameto.R;
import com.quameto.dao.database.UserPrefs;
import com.quameto.business.StatisticsManager;

/**
 * Maps the checked skin button (settings_rb_0 to settings_rb_4) to a mode: default 0, day 1, sepia
 * 2, eye protection 3, night 4.
 */
class NightModeCheckListener implements RadioGroup.OnCheckedChangeListener {
    final QuestionBaseActivity activity;

    NightModeCheckListener(QuestionBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int itemId) {
        StatisticsManager.onEvent(this, "ChoiceQuestion_changeskin", false);

        int skin;
        // Reads the group's checked id, not itemId.
        switch (radioGroup.getCheckedRadioButtonId()) {
            case R.id.settings_rb_1:
                skin = 1;
                break;

            case R.id.settings_rb_2:
                skin = 2;
                break;

            case R.id.settings_rb_3:
                skin = 3;
                break;

            case R.id.settings_rb_4:
                skin = 4;
                break;

            default:
                // Covers an unknown id or no selection (-1).
                skin = 0;
                break;
        }
        activity.mNightModeModel.setMode(skin);

        // The chosen skin is kept, so the dialog checks it again next time.
        UserPrefs.setExercisesSkin(skin);
        // Refreshes the mode row after every change.
        activity.updateSettingUI(activity.mSettingNightMode, false);
    }
}
