/*
 * Network model for the second save request started by SubmitThread. Responses are parsed as
 * ApiBase, and the thread passes no callback, so the outcome is not reported back.
 */
package com.quameto.ui.activitys.driveandprice;

import android.content.Context;

import com.quameto.bean.api.ApiBase;
import com.quameto.common.data.SimpleNetWorkModel;
import com.quameto.common.data.request.BaseRequest;

class SaveNetWorkModel extends SimpleNetWorkModel<Object, BaseRequest> {

    final SubmitThread task;

    SaveNetWorkModel(SubmitThread submitthread, Context context) {
        super(context);
        task = submitthread;
    }

    @Override
    protected Class getResponseClass() {
        return ApiBase.class;
    }
}
