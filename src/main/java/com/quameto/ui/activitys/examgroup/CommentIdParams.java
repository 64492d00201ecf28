/*
 * Request parameters naming one comment, sent to the server under the key cmtid.
 */
package com.quameto.ui.activitys.examgroup;

import java.util.HashMap;
import java.util.Map;

import com.quameto.common.data.request.VersionedPagedRequest;

class CommentIdParams extends VersionedPagedRequest {
    final TopicDetailActivity activity;
    final String askId;

    CommentIdParams(TopicDetailActivity activity2, String str) {
        this.activity = activity2;
        this.askId = str;
    }

    protected Map<String, String> buildParams() {
        // Capacity 1 because exactly one entry is added.
        Map<String, String> map = new HashMap<>(1);
        map.put("cmtid", this.askId);
        return map;
    }
}
