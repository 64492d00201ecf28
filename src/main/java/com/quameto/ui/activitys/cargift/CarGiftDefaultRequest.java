/*
 * Request with no parameters: buildParams always returns the immutable empty map from
 * Collections.emptyMap, so getUrl passes the base path and nothing else to AppHelper.buildOpUrl.
 */
package com.quameto.ui.activitys.cargift;

import com.quameto.util.AppHelper;
import com.quameto.common.data.request.BaseRequest;

import java.util.Collections;
import java.util.Map;

class CarGiftDefaultRequest extends BaseRequest {
    final CarGiftActivity activity;

    CarGiftDefaultRequest(CarGiftActivity carGiftActivity) {
        activity = carGiftActivity;
    }

    @Override
    protected Map<String, String> buildParams() {
        return Collections.emptyMap();
    }

    @Override
    public String getUrl() {
        return AppHelper.buildOpUrl(getPath(), buildParams());
    }
}
