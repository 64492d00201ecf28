package com.quameto.ui.activitys;

import android.content.Context;

import com.quameto.bean.api.ApiBase;
import com.quameto.common.data.SimpleNetWorkModel;
import com.quameto.common.data.request.BaseRequest;

/**
 * Sends a review; the answer is the API envelope, whose result arrives as a JSON map.
 */
class CommentTask extends SimpleNetWorkModel<com.google.gson.internal.LinkedTreeMap, BaseRequest> {
    final SubmitCommentActivity activity;

    CommentTask(SubmitCommentActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected Class getResponseClass() {
        return ApiBase.class;
    }
}
