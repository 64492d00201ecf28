/*
 * Receives the payment channel info after a channel is chosen and starts the Alipay payment from
 * it. On success it stores the trade number on GetVIPActivity and hands the pay info to
 * AlipayLauncher, whose result goes to the activity's payHandler. On null data or any error it
 * clears the paying flag, so another attempt is possible.
 */
package com.quameto.ui.activitys.vip;

import com.android.volley.VolleyError;
import com.quameto.bean.pay.ApiAlipay;
import com.quameto.bean.vip.VIPGetPayChannelInfo;
import com.quameto.pay.AlipayLauncher;
import com.quameto.util.Logger;
import com.quameto.util.data.DataCallback;
import com.wuba.android.lib.commons.ToastUtil;

/**
 * 拿到支付所需的信息
 */
class PayChannelCallback implements DataCallback {

    final GetVIPActivity activity;

    PayChannelCallback(GetVIPActivity activity) {
        this.activity = activity;
    }

    public void handlePayChannelInfo(VIPGetPayChannelInfo data) {

        if (data != null) {

            // The trade number is kept before payment starts, so later steps such as cancelling
            // can refer to this order.
            String orderid = data.getOut_trade_no();
            // 记录最新的orderid
            activity.mStrOrderId = orderid;

            ApiAlipay apiPrepay = new ApiAlipay();
            apiPrepay.setPayinfo(data.getPayinfo());
            // The payment result comes back through activity.payHandler, a PayResultHandler, which
            // also clears mIsPaying.
            AlipayLauncher.pay(activity, activity.payHandler, apiPrepay);
        } else {
            // A null result starts no payment, so the flag is cleared here or the user could not
            // pay again.
            activity.mIsPaying = false;
        }

    }

    @Override
    public void finishUpdate(Object data) {
        this.handlePayChannelInfo((VIPGetPayChannelInfo)data);
    }

    @Override
    public void onError(VolleyError error) {
        Logger.error("paylog", "getPayChannelInfo onError VolleyError");

        // Clearing the order id means a failed lookup leaves no order to act on later.
        activity.mStrOrderId = "";

        ToastUtil.showToast(activity.mContext, "查询支付通道信息有误");

        activity.mIsPaying = false;
    }

    @Override
    public void onError(String error) {
        Logger.error("paylog", "getPayChannelInfo onError");

        activity.mStrOrderId = "";

        ToastUtil.showToast(activity.mContext, "查询支付通道信息有误");
        activity.mIsPaying = false;
    }

}
