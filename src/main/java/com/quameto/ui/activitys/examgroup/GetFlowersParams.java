/*
 * Builds the flower-list request parameters: the logged-in id read from UserPrefs under "userid"
 * and the activity's mGirlId under "girlid", both read again each time buildParams runs.
 */
package com.quameto.ui.activitys.examgroup;

import com.quameto.dao.database.UserPrefs;
import com.quameto.common.data.request.VersionedPagedRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Comment: 获取鲜花列表
 */

class GetFlowersParams extends VersionedPagedRequest {

    final GetFlowersActivity activity;

    GetFlowersParams(GetFlowersActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Map<String, String> buildParams() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("userid", UserPrefs.getLoginId(activity.mContext));
        map.put("girlid", activity.mGirlId);
        return map;
    }
}
