package com.quameto.ui.activitys;

import com.quameto.common.data.request.BaseRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Posts a school name the user typed because it was not in the list. The caller sets the path and
 * the post params; the signed URL carries the user's city.
 */
class SchoolNameRequest extends BaseRequest {
    final transient SetSchoolActivity activity;

    SchoolNameRequest(SetSchoolActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("cityid", activity.cityid == null ? "" : activity.cityid);
        return params;
    }
}
