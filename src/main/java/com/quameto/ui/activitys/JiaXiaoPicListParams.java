/*
 * Request parameters for the picture-list screen: a single "type" entry taken from the activity's
 * mDetailParams.detailType.
 */
package com.quameto.ui.activitys;

import java.util.HashMap;
import java.util.Map;

import com.quameto.common.data.request.BaseRequest;

class JiaXiaoPicListParams
        extends BaseRequest {
    final JiaXiaoPicListActivity activity;

    JiaXiaoPicListParams(JiaXiaoPicListActivity paramJiaXiaoPicListActivity) {
        this.activity = paramJiaXiaoPicListActivity;
    }

    @Override
    protected Map<String, String> buildParams() {
        HashMap<String, String> params = new HashMap<String, String>();
        // The value is read when the parameters are built, not when this object is created.
        params.put("type", activity.mDetailParams.detailType);
        return params;
    }
}
