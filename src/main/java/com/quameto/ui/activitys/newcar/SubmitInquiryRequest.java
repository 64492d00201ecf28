/*
 * Network model for the main newcar/third submission. The response is parsed as ApiBase and passed
 * to the InquiryCallback given in postInformation.
 */
package com.quameto.ui.activitys.newcar;

import android.content.Context;

import com.quameto.bean.api.ApiBase;
import com.quameto.common.data.SimpleNetWorkModel;
import com.quameto.common.data.request.BaseRequest;

class SubmitInquiryRequest extends SimpleNetWorkModel<Object, BaseRequest> {
    final XunShiJiaActivity activity;

    SubmitInquiryRequest(XunShiJiaActivity xunshijiaactivity, Context context) {
        super(context);
        activity = xunshijiaactivity;
    }

    @Override
    protected Class getResponseClass() {
        return ApiBase.class;
    }
}
