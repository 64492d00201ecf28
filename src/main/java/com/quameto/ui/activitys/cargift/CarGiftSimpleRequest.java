/*
 * Request with no parameters: buildParams returns a new empty HashMap on each call, and getUrl
 * passes the base path and that empty map to AppHelper.buildOpUrl.
 */
package com.quameto.ui.activitys.cargift;

import com.quameto.util.AppHelper;
import com.quameto.common.data.request.BaseRequest;

import java.util.HashMap;
import java.util.Map;

class CarGiftSimpleRequest extends BaseRequest {
    final CarGiftActivity activity;

    CarGiftSimpleRequest(CarGiftActivity carGiftActivity) {
        activity = carGiftActivity;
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
