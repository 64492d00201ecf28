package com.quameto.ui.activitys.exercise;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The post button of the analyses screen is enabled only while there is text to post.
 */
class CommentTextWatcher implements TextWatcher {
    final AnalysisList activity;

    CommentTextWatcher(AnalysisList activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.btn_commit.setEnabled(s.toString().trim().length() > 0);
    }
}
