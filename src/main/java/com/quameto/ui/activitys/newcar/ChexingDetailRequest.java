/*
 * Request for the car model detail screen. Its only parameter is the city name saved in UserPrefs,
 * which is read again each time the params are built.
 */
package com.quameto.ui.activitys.newcar;

import com.quameto.dao.database.UserPrefs;
import com.quameto.common.data.request.ParamUrlRequest;

import java.util.HashMap;
import java.util.Map;

class ChexingDetailRequest extends ParamUrlRequest {
    final ChexingDetailActivity activity;

    ChexingDetailRequest(ChexingDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected Map<String, String> buildParams() {
        // A capacity of 1 fits the single entry.
        HashMap<String, String> params = new HashMap<>(1);
        String cityName = UserPrefs.getCityName(((ChexingDetailActivity)this.activity).mContext);
        params.put("cityName", cityName);
        return params;
    }
}
