/*
 * Network model loading a CarPicList page for CarPicDetail. Responses are parsed through
 * ApiCarPicList, and the parameters are supplied as a ParamUrlRequest at load time.
 */
package com.quameto.ui.activitys.newcar;

import android.content.Context;

import com.quameto.bean.newcar.ApiCarPicList;
import com.quameto.bean.newcar.CarPicList;
import com.quameto.common.data.SimpleNetWorkModel;
import com.quameto.common.data.request.ParamUrlRequest;

class CarPicListRequest extends SimpleNetWorkModel<CarPicList, ParamUrlRequest> {
    final CarPicDetail detail;

    CarPicListRequest(CarPicDetail carpicdetail, Context context) {
        super(context);
        detail = carpicdetail;
    }

    @Override
    protected Class getResponseClass() {
        return ApiCarPicList.class;
    }
}
