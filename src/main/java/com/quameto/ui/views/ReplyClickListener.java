/*
 * Opens SubmitQuestionActivity in reply mode for the bound question and asks for a result with
 * request code 100. It passes the detail params, the question id and a title, and does nothing
 * before a question is bound.
 */
package com.quameto.ui.views;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.quameto.ui.activitys.SubmitQuestionActivity;

class ReplyClickListener implements View.OnClickListener {
    final QuestionReplyView owner;

    ReplyClickListener(QuestionReplyView view) {
        this.owner = view;
    }

    @Override
    public void onClick(View v) {
        if (owner.questionInfo != null) {
            // The screen is started from the view's Context cast to Activity, so the view must
            // live in an Activity context or the click throws ClassCastException.
            Intent intent = new Intent(owner.getContext(), SubmitQuestionActivity.class);
            intent.putExtra("detail_params", owner.detailParams);
            intent.putExtra("reply_question", true);
            intent.putExtra("question_id", owner.questionInfo.getId());
            intent.putExtra("title", "回复");
            ((Activity) owner.getContext()).startActivityForResult(intent, 100);
        }
    }
}
