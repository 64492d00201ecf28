package com.quameto.ui.views;

import java.util.HashMap;
import java.util.Map;

import com.quameto.common.data.request.BaseRequest;

/**
 * The only parameter sent is "type". It comes from the liked item's own commentType.
 */
class CommentParams extends BaseRequest {

    final DetailCommentItem commentItem;

    CommentParams(DetailCommentItem commentItem) {
        this.commentItem = commentItem;
    }

    @Override
    protected Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", commentItem.commentType);
        return params;
    }
}
