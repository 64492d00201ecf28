package com.quameto.ui.activitys.newcar;

import android.content.Context;

import com.quameto.bean.newcar.ApiCarPicList;
import com.quameto.bean.newcar.CarPicList;
import com.quameto.common.data.SimpleNetWorkModel;
import com.quameto.common.data.request.ParamUrlRequest;

/**
 * Network model that loads a CarPicList page. The endpoint it uses is set by the class that
 * getResponseClass returns.
 */
class CarPicListModel extends SimpleNetWorkModel<CarPicList, ParamUrlRequest> {
    final CarPicListActivity activity;

    CarPicListModel(CarPicListActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected Class getResponseClass() {
        return ApiCarPicList.class;
    }
}
