/*
 * Paged request that adds a hot param. The first argument fills hot, and erType fills the
 * PagedRequest id.
 */
package com.quameto.common.data.request;

import java.util.Map;

public class HotListRequest extends PagedRequest {

    private String hot;

    public HotListRequest(String id, String erType, int pageIndex, int pageSize) {
        super(erType, pageIndex, pageSize);
        this.hot = id;
    }

    @Override
    protected Map<String, String> buildParams() {
        Map<String, String> params = super.buildParams();
        params.put("hot", hot);
        return params;
    }

}
