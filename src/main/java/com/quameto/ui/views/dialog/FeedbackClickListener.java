package com.quameto.ui.views.dialog;

import android.view.View;

import com.umeng.fb.FeedbackAgent;

class FeedbackClickListener implements View.OnClickListener {

    final EvaluateDialog owner;

    FeedbackClickListener(EvaluateDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Dismisses first. A new feedback agent is created on every click and stored on owner
        // before its screen opens.
        owner.dialog.dismiss();
        owner.feedbackAgent = new FeedbackAgent(owner.context);
        owner.feedbackAgent.startFeedbackActivity();
    }
}
