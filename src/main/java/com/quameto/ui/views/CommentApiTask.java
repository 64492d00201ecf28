package com.quameto.ui.views;

import android.content.Context;

import com.quameto.bean.api.ApiBase;
import com.quameto.common.data.SimpleNetWorkModel;
import com.quameto.common.data.request.BaseRequest;

/**
 * Each task belongs to one DetailCommentItem. getResponseClass returns ApiBase as the API class for
 * this model.
 */
class CommentApiTask extends SimpleNetWorkModel<Void, BaseRequest> {

    final DetailCommentItem commentItem;

    CommentApiTask(DetailCommentItem commentItem, Context context) {
        super(context);
        this.commentItem = commentItem;
    }

    @Override
    protected Class getResponseClass() {
        return ApiBase.class;
    }
}
