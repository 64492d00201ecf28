/*
 * Describes the delete call for the bound question: the path embeds the user id that
 * QuestionReplyView read, and the params carry the question id as qaid plus a fixed type.
 */
package com.quameto.ui.views;

import java.util.HashMap;
import java.util.Map;

import com.quameto.common.data.request.BaseRequest;

class DeleteQuestionRequest extends BaseRequest {
    final DeleteClickListener listener;

    DeleteQuestionRequest(DeleteClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected Map<String, String> buildParams() {
        Map<String,String> params = new HashMap<>(1);
        // Reads questionInfo without a check; DeleteClickListener builds this request only when it
        // is set.
        params.put("qaid", String.valueOf(listener.owner.questionInfo.getId()));
        params.put("type", "jl");
        return params;
    }

    @Override
    public String getPath() {
        return "detail/" + listener.owner.userId + "/question/del";
    }
}
