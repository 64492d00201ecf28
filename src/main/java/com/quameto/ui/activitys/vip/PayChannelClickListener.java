/*
 * Routes the choice made in the payment option dialog. Only option index 2 starts the payment
 * channel request; every other index does nothing.
 */
package com.quameto.ui.activitys.vip;

import com.quameto.ui.views.dialog.OptionCallback;

/**
 * 支付选择窗的点击事件
 */
class PayChannelClickListener implements OptionCallback {

    final GetVIPActivity activity;

    PayChannelClickListener(GetVIPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int which) {
        // Any index other than 2 falls through the switch with no action.
        switch (which) {
        case 2:

            activity.getPayChannelInfo();

            break;
        }
    }

}
