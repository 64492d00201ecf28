/*
 * Handles a tap on the delete button: when a question is bound, it sends a DeleteQuestionRequest
 * through the ApiClient singleton with the common parameters and hands the ApiBase reply to
 * DeleteResponseCallback.
 */
package com.quameto.ui.views;

import android.view.View;

import com.quameto.App;
import com.quameto.bean.api.ApiBase;
import com.quameto.util.AppHelper;
import com.quameto.dao.ApiClient;

class DeleteClickListener implements View.OnClickListener {
    final QuestionReplyView owner;

    DeleteClickListener(QuestionReplyView view) {
        this.owner = view;
    }

    @Override
    public void onClick(View v) {
        if (owner.questionInfo != null) {
            ApiClient.getInstance(App.getInstance()).requestApiWithParams(new DeleteQuestionRequest(DeleteClickListener.this), ApiBase.class, new DeleteResponseCallback(DeleteClickListener.this), AppHelper.getCommonParams());
        }
    }
}
