/*
 * Builds the query for one page of pictures from CarPicDetail's state. lineId and picTypeId come
 * from its mParams; page and pageSize are sent as decimal strings.
 */
package com.quameto.ui.activitys.newcar;

import com.quameto.common.data.request.ParamUrlRequest;

import java.util.HashMap;
import java.util.Map;

class CarPicListParams extends ParamUrlRequest {
    final CarPicDetail detail;

    CarPicListParams(CarPicDetail carpicdetail) {
        super();
        detail = carpicdetail;
    }

    @Override
    protected Map<String, String> buildParams() {
        HashMap hashmap = new HashMap();
        hashmap.put("lineId", detail.mParams.getLineid());
        hashmap.put("picTypeId", detail.mParams.getPicTypeId());
        // page is read at build time, so once CarPicListCallback advances it, the next build asks
        // for the following page.
        hashmap.put("page", (new StringBuilder()).append(detail.page).append("").toString());
        hashmap.put("pageSize", (new StringBuilder()).append(detail.pageSize).append("").toString());
        return hashmap;
    }
}
