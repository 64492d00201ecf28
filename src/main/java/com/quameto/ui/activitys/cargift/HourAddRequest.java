/*
 * Request that adds hours to one kemu stage: buildParams builds a fresh map of the current user
 * id, the stage number and the hour count, the last two as decimal strings, and getUrl hands it
 * with the base path to AppHelper.buildOpUrl.
 */
package com.quameto.ui.activitys.cargift;

import com.quameto.util.AppHelper;
import com.quameto.common.data.request.BaseRequest;
import com.quameto.account.AccountManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 累计小时请求器
 */

class HourAddRequest extends BaseRequest {
    final CarGiftActivity activity;
    final int kemuType;
    final int hour;

    HourAddRequest(CarGiftActivity feedbackActivity,
            int kemuTypes, int hour) {
        activity = feedbackActivity;
        kemuType = kemuTypes;
        this.hour = hour;
    }

    @Override
    protected Map<String, String> buildParams() {
        final Map<String, String> params = new HashMap<String, String>();
        params.put("userid", AccountManager.getInstance(
                ((CarGiftActivity) activity).mContext).getUserId());
        params.put("kemu", kemuType + "");
        // E.g. hour 3 for kemu 2 is sent as "3" and "2".
        params.put("hour", hour + "");
        return params;
    }

    @Override
    public String getUrl() {
        return AppHelper.buildOpUrl(getPath(), buildParams());
    }

}
