/*
 * Sign request for DriveFundActivity. It carries no parameters of its own, and DriveFundActivity
 * sets its method and tail URL before each load.
 */
package com.quameto.ui.activitys.drivefund;

import com.quameto.common.data.request.BaseRequest;
import com.quameto.util.AppHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 签到请求
 * @see DriveFundActivity
 */
class SignRequest extends BaseRequest {
    final DriveFundActivity activity;

    SignRequest(DriveFundActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Map<String, String> buildParams() {
        return new HashMap<>();
    }

    @Override
    public String getUrl() {
        // The URL is built by AppHelper.buildOpUrl from getPath and buildParams, which here is
        // always a new empty map.
        return AppHelper.buildOpUrl(getPath(), buildParams());
    }
}
