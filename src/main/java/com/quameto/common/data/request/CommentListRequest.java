/*
 * Comment list for one item: erType fills the path, and the type param replaces the id that
 * PagedRequest would send.
 */
package com.quameto.common.data.request;

import java.util.Map;

/***
 * 评论列表请求参数
 */
public class CommentListRequest extends PagedRequest {

    private String type;

    public CommentListRequest(String erType, int pageIndex, int pageSize, String type1) {
        super(erType, pageIndex, pageSize);
        this.type = type1;
        setTailUrl("detail/" + erType + "/comment/list");
    }

    @Override
    protected Map<String, String> buildParams() {
        // For erType 42, type 1, page 2 and size 10: path detail/42/comment/list, with params
        // pageindex=2, pagesize=10 and type=1.
        Map<String, String> params = super.buildParams();
        params.put("type", this.type);
        params.remove("id");
        return params;
    }

}
