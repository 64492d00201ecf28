/*
 * Builds the form fields for the newcar/save record sent by SaveInquiryThread. The series and
 * model labels are read straight from the activity's views when buildParams runs, so the
 * activity's layout must already be set. The remaining fields come from the activity's state and
 * the thread's name and phone.
 */
package com.quameto.ui.activitys.newcar;

import android.widget.TextView;

import com.quameto.R;
import com.wuba.android.lib.commons.DeviceUtil;
import com.quameto.util.StringUtils;
import com.quameto.common.data.request.BaseRequest;

import java.util.HashMap;
import java.util.Map;

class SaveInquiryParams extends BaseRequest {
    final SaveInquiryThread thread;

    SaveInquiryParams(SaveInquiryThread saveinquirythread) {
        super();
        thread = saveinquirythread;
    }

    @Override
    protected Map<String, String> buildParams() {
        String s = ((TextView) thread.activity.findViewById(R.id.car_class)).getText().toString();
        String s1 = ((TextView) thread.activity.findViewById(R.id.durons)).getText().toString();
        HashMap hashmap = new HashMap();
        byte byte0;
        // Query type 1 (INTENT_TYPE_SHIJIA) sends type 2. Any other value, including the default
        // 0, sends type 1.
        if (thread.activity.mQueryType == 1) {
            byte0 = 2;
        } else {
            byte0 = 1;
        }
        hashmap.put("type", (new StringBuilder()).append(byte0).append("").toString());
        hashmap.put("chexi", s);
        // cartype is left out when the model label is empty; pinpai is left out when brandName is
        // null.
        if (!StringUtils.isEmpty(s1))
            hashmap.put("cartype", s1);
        if (thread.activity.brandName != null)
            hashmap.put("pinpai", thread.activity.brandName);
        hashmap.put("imei", DeviceUtil.getDeviceId(thread.activity.mContext));
        hashmap.put("name", thread.name);
        hashmap.put("phone", thread.phone);
        // city is the id of mCity: the stored local city, or the one picked in SetCityActivity.
        hashmap.put("city", thread.activity.mCity.getId());
        hashmap.put("productid", "22");
        return hashmap;
    }
}
