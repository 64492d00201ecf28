/*
 * Handles the confirm tap in the coupon code dialog. It stores the entered code on GetVIPActivity
 * and builds the request parameters from the device id, the user id and, when present, the code.
 * It then asks the activity to look up the price, passing the code field so a bad code can make it
 * shake.
 */
package com.quameto.ui.activitys.vip;

import android.view.View;

import com.quameto.ui.views.dialog.CouponConfirmCallback;
import com.quameto.account.AccountManager;
import com.wuba.android.lib.commons.DeviceUtil;
import com.wuba.android.lib.commons.PhoneValidator;

import java.util.HashMap;

/**
 * 输入优惠码后的点击事件
 */
class VoucherApplyListener implements CouponConfirmCallback {

    final GetVIPActivity activity;

    VoucherApplyListener(GetVIPActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onClick(View v, String couponCode, View couponEditText) {
        // The code is stored before the request, so VoucherPriceCallback can clear it when the
        // code is invalid, expired or the request fails.
        activity.mVoucherCode = couponCode;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("imei", DeviceUtil.getDeviceId(activity.mContext));
        params.put("userid", AccountManager.getInstance(activity.mContext).getUserId());

        // An empty code is left out of the parameters, so only imei and userid are sent.
        if (!PhoneValidator.isEmpty(activity.mVoucherCode)) {
            params.put("voucherCode", activity.mVoucherCode);
        }

        // The code field is passed on; VoucherPriceCallback uses it as the view to shake and to
        // choose between the initial load and a dialog entry.
        activity.getVoucherPrice(params, couponEditText);
        return false;
    }
}
