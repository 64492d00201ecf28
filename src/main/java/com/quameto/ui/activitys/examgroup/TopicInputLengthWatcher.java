/*
 * Watches an input on TopicDetailActivity: the post button is enabled only while the text is
 * non-empty, and a toast warns when the length reaches MAX_INPUT_LENGTH.
 */
package com.quameto.ui.activitys.examgroup;

import android.text.Editable;
import android.text.TextWatcher;

import com.wuba.android.lib.commons.ToastUtil;

/**
 * Comment: 监听输入情况
 */

class TopicInputLengthWatcher implements TextWatcher {

    final TopicDetailActivity activity;

    TopicInputLengthWatcher(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        if (s.length() > 0) {
            activity.btnPost.setEnabled(true);
        } else {
            activity.btnPost.setEnabled(false);
        }
        // Because of >=, the warning appears at the limit itself and again on every change while
        // the length stays at or above it.
        if(s.length() >= activity.MAX_INPUT_LENGTH) {
            ToastUtil.show(activity.mContext, "文字长度最多到" + activity.MAX_INPUT_LENGTH + "字");
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
