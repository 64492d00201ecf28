/*
 * Builds the query for the next page of a topic's comments from the paging state held in the
 * activity's detail data.
 */
package com.quameto.ui.activitys.examgroup;

import java.util.HashMap;
import java.util.Map;

import com.quameto.common.data.request.VersionedPagedRequest;

class CommentListParams extends VersionedPagedRequest {
    final TopicDetailActivity activity;

    CommentListParams(TopicDetailActivity activity2) {
        this.activity = activity2;
    }

    /**
     * The detail info and its comment area must already be loaded, because the page index is read
     * from them.
     */
    protected Map<String, String> buildParams() {
        HashMap<String, String> map = new HashMap<>();
        // Asks for the page after the stored one, so a stored index of 2 sends "3".
        map.put("pageindex", String.valueOf(this.activity.mCircleDetailInfo.getInfo().getCommentarea().getPageindex() + 1));
        map.put("pagesize", "10");
        map.put("createtime", "0");
        return map;
    }
}
