/*
 * Request without query parameters: getUrl passes getPath and the empty map from buildParams to
 * AppHelper.buildOpUrl.
 */
package com.quameto.ui.activitys.drivefund;

import com.quameto.common.data.request.BaseRequest;
import com.quameto.util.AppHelper;

import java.util.Collections;
import java.util.Map;

class SubmitInfoRequest extends BaseRequest {

    final DuiJiangListActivity activity;

    SubmitInfoRequest(DuiJiangListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Map<String, String> buildParams() {
        // Raw-typed shared empty map; it is immutable, so nothing may be put into it.
        return Collections.EMPTY_MAP;
    }

    @Override
    public String getUrl() {
        return AppHelper.buildOpUrl(getPath(), buildParams());
    }
}
