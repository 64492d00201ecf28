package com.quameto.ui.activitys;

import com.quameto.common.data.request.BaseRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Review post of SubmitCommentActivity. The path and the ratings are set by the activity; the
 * signed URL names the kind of detail page ("jx", "jl" or "pl").
 */
class CommentRequest extends BaseRequest {
    final transient SubmitCommentActivity activity;

    CommentRequest(SubmitCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Map<String, String> buildParams() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("type", activity.mDetailParams.detailType);
        return params;
    }
}
