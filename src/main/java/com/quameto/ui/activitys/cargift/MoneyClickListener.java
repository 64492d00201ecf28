package com.quameto.ui.activitys.cargift;

import android.view.View;
import android.widget.EditText;

import com.wuba.android.lib.commons.ToastUtil;

class MoneyClickListener implements View.OnClickListener {

    final CarGiftActivity activity;
    final EditText input;

    MoneyClickListener(CarGiftActivity carGiftActivity, EditText edittext) {
        activity = carGiftActivity;
        input = edittext;
    }

    @Override
    public void onClick(View v) {
        // how_much keeps the raw text even when it fails the check below.
        activity.how_much = input
                .getText().toString();
        // Four or five digits with no leading zero, so 1000 to 99999; "0999" and "100000" fail.
        final boolean matchhow_much = activity.how_much.matches("^[1-9]{1}\\d{3,4}$");
        if (!matchhow_much) {
            ToastUtil.show(
                    ((CarGiftActivity) activity).mContext,
                    "学费不得低于1000元");
        } else {
            activity.mDialog.dismiss();
        }
    }
}
