/*
 * Builds the query for one page of the car list. The activity's param_k key maps to its param
 * value, pageIndex is the activity's current page, and pageSize is fixed at 20.
 */
package com.quameto.ui.activitys.newcar;

import com.quameto.common.data.request.ParamUrlRequest;

import java.util.HashMap;
import java.util.Map;

class CarDetailListParams extends ParamUrlRequest {
    final CarDetailListActivity activity;

    CarDetailListParams(CarDetailListActivity cardetaillistactivity) {
        super();
        activity = cardetaillistactivity;
    }

    @Override
    protected Map<String, String> buildParams() {
        HashMap hashmap = new HashMap();
        hashmap.put(activity.param_k, activity.param);
        // pageIndex is read when buildParams runs, so the activity's counter must be set before
        // each load.
        hashmap.put("pageIndex", (new StringBuilder()).append(activity.pageIndex).append("").toString());
        hashmap.put("pageSize", "20");
        return hashmap;
    }
}
