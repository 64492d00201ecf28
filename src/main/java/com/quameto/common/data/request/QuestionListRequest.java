/*
 * Question list request built like the comment list: erType goes into
 * detail/<erType>/question/list, and the query holds page index, page size and type, without id.
 */
package com.quameto.common.data.request;

import java.util.Map;

/***
 * 问答列表请求参数
 */
public class QuestionListRequest extends PagedRequest {

    private String type;

    public QuestionListRequest(String erType, int pageIndex, int pageSize, String type1) {
        super(erType, pageIndex, pageSize);
        this.type = type1;
        setTailUrl("detail/" + erType + "/question/list");
    }

    @Override
    protected Map<String, String> buildParams() {
        // For erType 9, type 2, page 1 and size 20: params pageindex=1, pagesize=20 and type=2.
        Map<String, String> params = super.buildParams();
        params.put("type", this.type);
        params.remove("id");
        return params;
    }

}
