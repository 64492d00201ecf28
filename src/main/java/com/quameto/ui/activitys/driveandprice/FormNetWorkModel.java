/*
 * Network model that FreeDriveAndLowPrice uses to post its form. Each response is parsed as
 * ApiBase, and the caller passes a SubmitCallback to load.
 */
package com.quameto.ui.activitys.driveandprice;

import android.content.Context;

import com.quameto.bean.api.ApiBase;
import com.quameto.common.data.SimpleNetWorkModel;
import com.quameto.common.data.request.BaseRequest;

class FormNetWorkModel extends SimpleNetWorkModel<Object, BaseRequest> {
    final FreeDriveAndLowPrice activity;

    FormNetWorkModel(FreeDriveAndLowPrice freedrivelowprice, Context context) {
        super(context);
        activity = freedrivelowprice;
    }

    @Override
    protected Class getResponseClass() {
        return ApiBase.class;
    }
}
