/*
 * Network model for the newcar/save call. Responses are parsed as ApiBase, and SaveInquiryThread
 * loads it with no callback.
 */
package com.quameto.ui.activitys.newcar;

import android.content.Context;

import com.quameto.bean.api.ApiBase;
import com.quameto.common.data.SimpleNetWorkModel;
import com.quameto.common.data.request.BaseRequest;

class SaveInquiryRequest extends SimpleNetWorkModel<Object, BaseRequest> {
    final SaveInquiryThread thread;

    SaveInquiryRequest(SaveInquiryThread saveinquirythread, Context context) {
        super(context);
        thread = saveinquirythread;
    }

    @Override
    protected Class getResponseClass() {
        return ApiBase.class;
    }
}
