/*
 * Network model for the wish submission, typed with an Object result and any BaseRequest, whose
 * getResponseClass reports ApiBase as the response type.
 */
package com.quameto.ui.activitys;

import android.content.Context;

import com.quameto.bean.api.ApiBase;
import com.quameto.common.data.SimpleNetWorkModel;
import com.quameto.common.data.request.BaseRequest;

/**
 * 提交数据请求.
 */
class SubmitApiTask extends SimpleNetWorkModel<Object, BaseRequest>{

    final BuyCarWishActivity activity;
    
    
    SubmitApiTask(BuyCarWishActivity host, Context context) {
        super(context);
        activity = host;
    }
    
    @Override
    protected Class getResponseClass() {
        return ApiBase.class;
    }
}
