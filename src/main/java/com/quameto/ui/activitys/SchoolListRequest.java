package com.quameto.ui.activitys;

import com.quameto.common.data.request.BaseRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks for the driving schools of the city chosen on SetSchoolActivity (path drivingschool/list).
 * The ids are read from the activity when the URL is built.
 */
class SchoolListRequest extends BaseRequest {
    final transient SetSchoolActivity activity;

    SchoolListRequest(SetSchoolActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String getDefaultPath() {
        return "drivingschool/list";
    }

    @Override
    protected Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("cityid", activity.cityid == null ? "" : activity.cityid);
        params.put("proid", activity.proid == null ? "" : activity.proid);
        return params;
    }
}
