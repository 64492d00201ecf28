/*
 * Network model that loads a CarPicGroup for CarPicGroupActivity. Responses are parsed through
 * ApiPicGroup, and the parameters arrive as a ParamUrlRequest when load is called.
 */
package com.quameto.ui.activitys.newcar;

import android.content.Context;

import com.quameto.bean.newcar.ApiPicGroup;
import com.quameto.bean.newcar.CarPicGroup;
import com.quameto.common.data.SimpleNetWorkModel;
import com.quameto.common.data.request.ParamUrlRequest;

class CarPicGroupRequest extends SimpleNetWorkModel<CarPicGroup, ParamUrlRequest> {
    final CarPicGroupActivity activity;

    CarPicGroupRequest(CarPicGroupActivity carpicgroupactivity, Context context) {
        super(context);
        activity = carpicgroupactivity;
    }

    @Override
    protected Class getResponseClass() {
        return ApiPicGroup.class;
    }
}
