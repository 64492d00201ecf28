/*
 * Sends a SchoolNameRequest for SetSchoolActivity and parses the reply as the plain ApiBase
 * envelope.
 */
package com.quameto.ui.activitys;

import android.content.Context;

import com.quameto.bean.api.ApiBase;
import com.quameto.common.data.SimpleNetWorkModel;
import com.quameto.common.data.request.BaseRequest;

/**
 * Sends a SchoolNameRequest; the answer is the plain API envelope.
 */
class SchoolNameTask extends SimpleNetWorkModel<ApiBase, BaseRequest> {
    final SetSchoolActivity activity;

    SchoolNameTask(SetSchoolActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected Class getResponseClass() {
        // ApiBase matches the first type parameter, so callbacks receive the envelope exactly as
        // parsed.
        return ApiBase.class;
    }
}
