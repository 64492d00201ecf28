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
        // Inverts the setting's enabled flag. Pressing it twice restores the original value.
        this.questionBaseActivity.mSettingModel.setEnabled(!this.questionBaseActivity.mSettingModel.isEnabled());
    }
}
