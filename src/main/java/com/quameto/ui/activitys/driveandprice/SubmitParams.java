/*
 * Parameters for the secondary save request. They are built from the activity's selected car, city
 * and query type, plus the SubmitThread's name and phone, at the moment buildParams runs.
 */
package com.quameto.ui.activitys.driveandprice;

import com.wuba.android.lib.commons.DeviceUtil;
import com.quameto.util.StringUtils;
import com.quameto.common.data.request.BaseRequest;

import java.util.HashMap;
import java.util.Map;

class SubmitParams extends BaseRequest {

    final SubmitThread submitThread;

    SubmitParams(SubmitThread submitthread) {
        submitThread = submitthread;
    }

    @Override
    protected Map<String, String> buildParams() {
        String cartype = submitThread.activity.info.carTypeName;
        String name = submitThread.activity.info.carSeriesName;
        HashMap<String, String> params = new HashMap<String, String>();
        // mQueryType 1 (test drive) gives type 2, and any other value gives 1, the same mapping as
        // orderType in postInformation.
        params.put("type", submitThread.activity.mQueryType == 1 ? "2" : "1");
        params.put("chexi", name);
        // cartype is sent only when non-empty and pinpai only when non-null; the other keys are
        // always present.
        if (!StringUtils.isEmpty(cartype))
            params.put("cartype", cartype);
        if (submitThread.activity.info.carBrandName != null)
            params.put("pinpai", submitThread.activity.info.carBrandName);
        params.put("imei", DeviceUtil.getDeviceId(submitThread.activity.mContext));
        params.put("name", submitThread.userName);
        params.put("phone", submitThread.phone);
        // The city is sent as an id here, while the main form post sends the city name.
        params.put("city", submitThread.activity.mCity.getId());
        params.put("productid", "22");

        return params;
    }
}
