/*
 * Request object for the inquiry submission. It adds no query values of its own. getUrl builds a
 * signed, versioned URL from the path and that empty map, while XunShiJiaActivity sets the form
 * fields as post params.
 */
package com.quameto.ui.activitys.newcar;

import com.quameto.util.AppHelper;
import com.quameto.common.data.request.ParamUrlRequest;

import java.util.Collections;
import java.util.Map;

class InquiryParams extends ParamUrlRequest {
    final XunShiJiaActivity activity;

    InquiryParams(XunShiJiaActivity xunshijiaactivity) {
        super();
        activity = xunshijiaactivity;
    }

    @Override
    protected Map<String, String> buildParams() {
        return Collections.emptyMap();
    }

    @Override
    public String getUrl() {
        return AppHelper.buildVersionedApiUrlSigned(getPath(), buildParams());
    }
}
