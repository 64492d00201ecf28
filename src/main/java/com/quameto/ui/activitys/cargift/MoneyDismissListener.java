package com.quameto.ui.activitys.cargift;

import android.content.DialogInterface;

class MoneyDismissListener implements DialogInterface.OnDismissListener {

    final CarGiftActivity activity;

    MoneyDismissListener(CarGiftActivity carGiftActivity) {
        activity = carGiftActivity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Posts on a dismissal with a non-null, non-empty how_much, which MoneyClickListener sets
        // only to a checked amount. It is cleared once posted, so a later dialog closed with Back
        // sends nothing.
        if (activity.how_much != null) {
            if (!"".equals(activity.how_much)) {
                activity
                        .postMoney(activity.how_much);
            }
            activity.how_much = null;
        }
    }
}
