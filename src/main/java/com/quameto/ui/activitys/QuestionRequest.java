package com.quameto.ui.activitys;

import com.quameto.common.data.request.BaseRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Question or answer post of SubmitQuestionActivity. The path and the text are set by the
 * activity; the signed URL names the kind of detail page ("jx", "jl" or "pl").
 */
class QuestionRequest extends BaseRequest {
    final transient SubmitQuestionActivity activity;

    QuestionRequest(SubmitQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Map<String, String> buildParams() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("type", activity.mDetailParams.detailType);
        return params;
    }
}
