/*
 * Watches the post text box. It enables the right title button once the text reaches
 * MIN_INPUT_LENGHT characters, warns with a toast at MAX_INPUT_LENGTH or more, and removes
 * newlines as they appear.
 */
package com.quameto.ui.activitys.examgroup;

import android.text.Editable;
import android.text.TextWatcher;

import com.wuba.android.lib.commons.ToastUtil;

/**
 * 输入框字数控制,监听输入框文本变化的内部类
 */

class InputLengthWatcher implements TextWatcher {

    final GroupPostActivity activity;

    InputLengthWatcher(final GroupPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() >= activity.MIN_INPUT_LENGHT) {
            activity.getBtnRight().setEnabled(true);
        } else {
            activity.getBtnRight().setEnabled(false);
        }

        // The toast appears again on every change while the length stays at or above the maximum;
        // this watcher does not shorten the text.
        if (s.length() >= activity.MAX_INPUT_LENGTH) {
            ToastUtil.showToast(activity.mContext, "文字长度最多到" + activity.MAX_INPUT_LENGTH + "字");
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > 0) {
            int index = s.toString().indexOf('\n');
            if (index >= 0) {
                // Only the first newline is deleted. Editing s inside afterTextChanged calls the
                // watcher again, so pasted text with several newlines loses them one per pass.
                s.delete(index, index + 1);
            }
        }
    }
}
