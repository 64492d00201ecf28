package com.quameto.ui.activitys.vip;

import android.content.Intent;
import android.view.View;

import com.quameto.R;
import com.quameto.account.AccountManager;
import com.quameto.business.StatisticsManager;
import com.quameto.util.NetworkUtils;
import com.wuba.android.lib.commons.ToastUtil;

/**
 * The expired-VIP page's button renews the membership: like opening it, this needs a login and a
 * connection, then leads to the purchase page.
 */
class ExceedLimitClickListener implements View.OnClickListener {
    final VIPExeedLimitActivity activity;

    ExceedLimitClickListener(VIPExeedLimitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StatisticsManager.onEvent(activity.mContext, "VIP_xufei", false);
        if (!AccountManager.getInstance(activity.mContext).isLoggedIn()) {
            AccountManager.getInstance(activity.mContext).startLoginActivity();
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(activity.mContext)) {
            ToastUtil.showToast(activity.mContext, R.string.network_error_info);
            return;
        }
        activity.startActivity(new Intent(activity, GetVIPActivity.class));
        activity.finish();
    }
}
