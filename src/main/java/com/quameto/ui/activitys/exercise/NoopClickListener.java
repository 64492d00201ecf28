package com.quameto.ui.activitys.exercise;

import android.view.View;

import com.quameto.ui.views.dialog.OnRightClickListener;

/**
 * Right dialog button handler with an empty body, so pressing it changes nothing.
 */
class NoopClickListener implements OnRightClickListener {
    final QuestionBaseActivity questionBaseActivity;

    NoopClickListener(QuestionBaseActivity questionBaseActivity) {
        this.questionBaseActivity = questionBaseActivity;
    }

    @Override
    public void onClick(View view) {
    }
}
