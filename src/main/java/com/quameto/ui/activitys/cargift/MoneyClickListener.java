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
        // how_much takes the text only when it passes the check below, so that dismissing the
        // dialog afterwards (MoneyDismissListener posts how_much) never sends an invalid amount.
        String money = input.getText().toString();
        // Four or five digits with no leading zero, so 1000 to 99999; "0999" and "100000" fail.
        final boolean matchhow_much = money.matches("^[1-9]{1}\\d{3,4}$");
        if (!matchhow_much) {
            ToastUtil.show(
                    ((CarGiftActivity) activity).mContext,
                    "学费不得低于1000元");
        } else {
            activity.how_much = money;
            activity.mDialog.dismiss();
        }
    }
}
