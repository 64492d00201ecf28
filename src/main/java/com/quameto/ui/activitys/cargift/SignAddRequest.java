/*
 * Check-in request built by SignActivity.saveSignCount, which sets its path. It adds no
 * parameters, so getUrl yields the op URL for that path with an empty map.
 */
package com.quameto.ui.activitys.cargift;

import com.quameto.util.AppHelper;
import com.quameto.common.data.request.BaseRequest;

import java.util.HashMap;
import java.util.Map;

class SignAddRequest extends BaseRequest {
    final SignActivity activity;

    SignAddRequest(SignActivity signActivity) {
        this.activity = signActivity;
    }

    @Override
    protected Map<String, String> buildParams() {
        return new HashMap<String, String>();
    }

    @Override
    public String getUrl() {
        return AppHelper.buildOpUrl(getPath(), buildParams());
    }
}
