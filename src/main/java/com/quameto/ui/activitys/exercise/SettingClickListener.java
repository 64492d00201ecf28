/*
 * Click handler for the question screen's settings panel. It finds the setting by view id and
 * flips or sets it in the activity's setting model. It then records a statistics event and
 * refreshes every setting view in the activity.
 */
package com.quameto.ui.activitys.exercise;

import android.view.View;

import com.quameto.R;
import com.quameto.dao.database.UserPrefs;
import com.quameto.ui.fragment.exerices.QuestionBaseFragment;

class SettingClickListener implements View.OnClickListener {
    final QuestionBaseActivity activity;

    SettingClickListener(QuestionBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.setting_auto_jump:
                // Boolean settings flip: each click reads the model's current value and stores its
                // negation.
                activity.mSettingModel.setAutoNext(!activity.mSettingModel.isAutoNext());
                break;

            case R.id.txt_setting_show_common_mistakes:
                activity.mSettingModel.setShowCommonMistakes(!activity.mSettingModel.isShowCommonMistakes());
                break;

            case R.id.txt_setting_answer_twice_when_wrong:
                activity.mSettingModel.setAnswerTwice(!activity.mSettingModel.isAnswerTwice());
                break;

            case R.id.setting_sound:
                // Sound is written through UserPrefs rather than the setting model, using the
                // negation of the model's isSoundOn.
                UserPrefs.setExerciseSound(activity, !activity.mSettingModel.isSoundOn());
                break;

            case R.id.setting_night_mode:
                activity.mSettingModel.setNightMode(!activity.mSettingModel.isNightMode());
                break;

            case R.id.setting_textsize_big:
                // kemuType 1 picks the OneChoiceQuestion event name, and every other value picks
                // the FourChoiceQuestion name.
                if (activity.kemuType == 1) {
                    activity.writeToStatistical("OneChoiceQuestion_set_dazi", false);
                } else {
                    activity.writeToStatistical("FourChoiceQuestion_set_dazi", false);
                }

                // Font sizes are stored as 2 for big, 1 for normal and 0 for small.
                activity.mSettingModel.setFontSize(2);
                break;

            case R.id.setting_textsize_normal:
                if (activity.kemuType == 1) {
                    activity.writeToStatistical("OneChoiceQuestion_set_biaozhunzi", false);
                } else {
                    activity.writeToStatistical("FourChoiceQuestion_set_biaozhunzi", false);
                }

                activity.mSettingModel.setFontSize(1);
                break;

            case R.id.setting_textsize_small:
                if (activity.kemuType == 1) {
                    activity.writeToStatistical("OneChoiceQuestion_set_xiaozi", false);
                } else {
                    activity.writeToStatistical("FourChoiceQuestion_set_xiaozi", false);
                }

                activity.mSettingModel.setFontSize(0);
                break;

            case R.id.setting_explain:
                // The new explain setting is applied to the current question fragment at once, so
                // getCurQuestionFragment must not return null here.
                activity.mSettingModel.setShowExplain(!activity.mSettingModel.isShowExplain());

                if (activity.mSettingModel.isShowExplain()) {
                    QuestionBaseFragment fragment = activity.getCurQuestionFragment();
                    fragment.showExplain();
                } else {
                    QuestionBaseFragment fragment = activity.getCurQuestionFragment();
                    fragment.hideExplain();
                }

                break;
        }

        // These two steps run on every click, including clicks on ids that match no case.
        activity.writeToStatistical("OneChoiceQuestion_set ", false);
        activity.updateSettingUIs();
    }
}
