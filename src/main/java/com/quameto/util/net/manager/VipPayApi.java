package com.quameto.util.net.manager;

import android.content.Context;

import com.quameto.bean.api.ApiBase;
import com.quameto.bean.vip.VIPGetPayChannelInfo;
import com.quameto.bean.vip.VIPGetPrice;
import com.quameto.common.data.ApiResultCallback;
import com.quameto.net.RequestManager;
import com.quameto.util.AppHelper;
import com.quameto.util.data.DataCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * The VIP purchase calls of GetVIPActivity: the price (with an optional voucher code), the order
 * and its payment info for a pay channel, and cancelling an unpaid order. Whether the user is VIP
 * is decided by the server's VIP check, never here.
 */
public class VipPayApi {

    private final Context context;

    VipPayApi(Context context) {
        this.context = context;
    }

    /**
     * GET vip/voucherprice with userid, imei and, when a code was typed, voucherCode.
     */
    public void requestVoucherPrice(Map<String, String> params, DataCallback<VIPGetPrice> callback) {
        RequestManager.getInstance(context).getWithParams(AppHelper.buildApiUrl("vip/voucherprice", context),
                ApiBase.class, params, new ApiResultCallback<VIPGetPrice>(callback, VIPGetPrice.class));
    }

    /**
     * POST vip/paychannel: creates the order and answers with its trade number and pay info.
     */
    public void requestPayChannel(Map<String, String> params, DataCallback<VIPGetPayChannelInfo> callback) {
        RequestManager.getInstance(context).postWithParams(AppHelper.buildApiUrl("vip/paychannel", context),
                ApiBase.class, params, new ApiResultCallback<VIPGetPayChannelInfo>(callback, VIPGetPayChannelInfo.class));
    }

    /**
     * GET vip/cancelorder with orderid.
     */
    public void cancel(String orderId, DataCallback<Void> callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("orderid", orderId);
        RequestManager.getInstance(context).getWithParams(AppHelper.buildApiUrl("vip/cancelorder", context),
                ApiBase.class, params, new ApiResultCallback<Void>(callback, Void.class));
    }
}
