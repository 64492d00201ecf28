/*
 * Network model for the car list. It is typed to yield HotCarType, and its responses are parsed
 * through ApiHotSaleCarList, the class getResponseClass returns.
 */
package com.quameto.ui.activitys.newcar;

import android.content.Context;

import com.quameto.bean.banner.ApiHotSaleCarList;
import com.quameto.bean.newcar.HotCarType;
import com.quameto.common.data.SimpleNetWorkModel;
import com.quameto.common.data.request.BaseRequest;

class CarDetailListRequest extends SimpleNetWorkModel<HotCarType, BaseRequest> {
    final CarDetailListActivity activity;

    CarDetailListRequest(CarDetailListActivity cardetaillistactivity, Context context) {
        super(context);
        activity = cardetaillistactivity;
    }

    @Override
    protected Class getResponseClass() {
        return ApiHotSaleCarList.class;
    }
}
