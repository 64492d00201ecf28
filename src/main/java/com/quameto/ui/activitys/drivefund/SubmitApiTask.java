/*
 * Network model that parses its response as ApiBase, keeps the DuiJiangListActivity that created
 * it, and passes the given context up to SimpleNetWorkModel.
 */
package com.quameto.ui.activitys.drivefund;

import android.content.Context;

import com.quameto.common.data.SimpleNetWorkModel;
import com.quameto.common.data.request.BaseRequest;
import com.quameto.bean.api.ApiBase;

class SubmitApiTask extends SimpleNetWorkModel<Object, BaseRequest> {

    final DuiJiangListActivity activity;

    SubmitApiTask(DuiJiangListActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected Class getResponseClass() {
        return ApiBase.class;
    }
}
