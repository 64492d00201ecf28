/*
 * Builds the query parameters for one page of car pictures from CarPicListActivity's current line
 * id, picture type id, page and page size.
 */
package com.quameto.ui.activitys.newcar;

import com.quameto.common.data.request.ParamUrlRequest;

import java.util.HashMap;
import java.util.Map;

class CarPicListRequest2 extends ParamUrlRequest {
    final CarPicListActivity activity;

    CarPicListRequest2(CarPicListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected Map<String, String> buildParams() {
        HashMap params = new HashMap();
        params.put("lineId", this.activity.picListParams.getLineid());
        params.put("picTypeId", this.activity.picListParams.getPicTypeId());
        // The numbers are turned into strings when the params are built, so they reflect the
        // activity's values at that moment.
        params.put("page", "" + this.activity.page);
        params.put("pageSize", "" + this.activity.pageSize);
        return params;
    }
}
