/*
 * Network model the picture-list activity uses to fetch its data. It keeps a reference to that
 * activity and tells the base model to parse responses as ApiBase.
 */
package com.quameto.ui.activitys;

import android.content.Context;

import com.quameto.bean.api.ApiBase;
import com.quameto.common.data.SimpleNetWorkModel;
import com.quameto.common.data.request.BaseRequest;

/**
 * 驾校图册自定义逻辑
 */
class JiaXiaoPicListRequest
        extends SimpleNetWorkModel<com.google.gson.internal.LinkedTreeMap, BaseRequest> {
    final JiaXiaoPicListActivity activity;

    JiaXiaoPicListRequest(JiaXiaoPicListActivity paramJiaXiaoPicListActivity, Context paramContext) {
        super(paramContext);
        this.activity = paramJiaXiaoPicListActivity;
    }

    @Override
    protected Class getResponseClass() {
        return ApiBase.class;
    }
}
