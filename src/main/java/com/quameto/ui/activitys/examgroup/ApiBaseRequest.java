/*
 * Network model for topic detail calls whose reply only needs the generic ApiBase shape with its
 * result code.
 */
package com.quameto.ui.activitys.examgroup;

import android.content.Context;

import com.quameto.bean.api.ApiBase;
import com.quameto.common.data.SimpleNetWorkModel;
import com.quameto.common.data.request.BaseRequest;

class ApiBaseRequest extends SimpleNetWorkModel<Object, BaseRequest> {
    final TopicDetailActivity activity;

    ApiBaseRequest(TopicDetailActivity activity2, Context context) {
        super(context);
        this.activity = activity2;
    }

    /**
     * Tells the base model which class to parse the response into.
     */
    protected Class getResponseClass() {
        return ApiBase.class;
    }
}
