/*
 * Confirm handler for the amount dialog that checks the entered amount and, if valid, closes the
 * dialog and marks the amount as entered.
 */
package com.quameto.ui.activitys.examgroup;

import android.view.View;
import android.widget.EditText;

import com.wuba.android.lib.commons.ToastUtil;

class MoneyInputConfirmClickListener implements View.OnClickListener {
    final MyStudyNoteActivity activity;
    final EditText editText;

    MoneyInputConfirmClickListener(MyStudyNoteActivity activity2, EditText editText) {
        this.activity = activity2;
        this.editText = editText;
    }

    public void onClick(View view) {
        // The text is stored before checking, so how_much keeps whatever was typed even when it is
        // rejected.
        this.activity.how_much = editText.getText().toString();
        // amount: up to ten integer digits, optionally two decimals
        if (!this.activity.how_much.matches("^(([0-9]|([1-9][0-9]{0,9}))((\\.[0-9]{1,2})?))$")) {
            // On invalid input the dialog stays open and isInputMoney is left unchanged.
            ToastUtil.show(this.activity.mContext, "请输入正确的金额格式!");
            return;
        }
        this.activity.builder.dismiss();
        this.activity.isInputMoney = true;
    }
}
