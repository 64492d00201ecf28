/*
 * Network model for the apply screen that sends a SignupRequest, parses the reply as ApiBase, and
 * keeps the ApplyActivity that created it.
 */
package com.quameto.ui.activitys;

import android.content.Context;

import com.quameto.bean.api.ApiBase;
import com.quameto.common.data.SimpleNetWorkModel;
import com.quameto.common.data.request.SignupRequest;

class ApplyRequest
        extends SimpleNetWorkModel<ApiBase, SignupRequest> {
    final ApplyActivity activity;

    ApplyRequest(ApplyActivity paramApplyActivity, Context paramContext) {
        super(paramContext);
        this.activity = paramApplyActivity;
    }


    @Override
    protected Class getResponseClass() {
        return ApiBase.class;
    }
}
