/*
 * Result handler for posting an amount: on result code 0 it toasts success, shows the amount in
 * baoming_money and calls setEnableTrue(0); any other code toasts failure, and a network error
 * toasts a retry hint.
 */
package com.quameto.ui.activitys.cargift;

import android.view.View;

import com.android.volley.VolleyError;
import com.quameto.bean.api.ApiBase;
import com.quameto.net.ResultCallback;
import com.wuba.android.lib.commons.ToastUtil;

class EnrollCallback implements ResultCallback<ApiBase> {

    final CarGiftActivity activity;
    final String money;

    EnrollCallback(CarGiftActivity carGiftActivity2, String string) {
        activity = carGiftActivity2;
        money = string;
    }

    @Override
    public void onError(VolleyError error) {
        ToastUtil.show(
                ((CarGiftActivity) activity).mContext,
                "网络异常，请稍后重试");
    }

    @Override
    public void onSuccess(ApiBase res) {
        // Code 0 is the only success value; e.g. money "3000" is then displayed as "3000元".
        if (res.getCode() == 0) {
            ToastUtil.show(
                    ((CarGiftActivity) activity).mContext,
                    "提交成功");
            activity.baoming_money
                    .setVisibility(View.VISIBLE);
            activity.baoming_money
                    .setText(money + "元");
            activity.setEnableTrue(0);
        } else {
            ToastUtil.show(
                    ((CarGiftActivity) activity).mContext,
                    "提交失败");
        }
    }
}
