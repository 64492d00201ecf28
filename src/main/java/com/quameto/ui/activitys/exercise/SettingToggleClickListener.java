package com.quameto.ui.activitys.exercise;

import android.view.View;

import com.quameto.ui.views.dialog.OnLeftClickListener;

class SettingToggleClickListener implements OnLeftClickListener {
    final QuestionBaseActivity questionBaseActivity;

    SettingToggleClickListener(QuestionBaseActivity questionBaseActivity) {
        this.questionBaseActivity = questionBaseActivity;
    }

    @Override
    public void onClick(View view) {
        // Switches the night skin on or off. Pressing it twice restores the original mode.
        this.questionBaseActivity.mSettingModel.setNightMode(!this.questionBaseActivity.mSettingModel.isNightMode());
    }
}
