package com.quameto.ui.activitys.cargift;

import android.content.DialogInterface;

class MoneyDismissListener implements DialogInterface.OnDismissListener {

    final CarGiftActivity activity;

    MoneyDismissListener(CarGiftActivity carGiftActivity) {
        activity = carGiftActivity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Posts on every dismissal with a non-null, non-empty how_much. No format check is
        // repeated here.
        if (activity.how_much != null) {
            if (!"".equals(activity.how_much)) {
                activity
                        .postMoney(activity.how_much);
            }
        }
    }
}
