package com.quameto.request.vip;

import android.content.Context;

import com.quameto.common.data.request.BaseRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the server for the VIP status of a user on this device (path vip/check, GET userid, imei);
 * the answer is an ApiVIPCheckStatus.
 */
public class VipCheckRequest extends BaseRequest {

    private final String userId;
    private final String deviceId;

    public VipCheckRequest(Context context, String userId, String deviceId) {
        this.userId = userId;
        this.deviceId = deviceId;
        setTailUrl("vip/check");
    }

    @Override
    protected Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", userId);
        params.put("imei", deviceId);
        return params;
    }
}
