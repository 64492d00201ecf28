/*
 * GET request with a fixed page index, page size and id, each turned into text for the query. Its
 * method is always 0, whatever setMethod was given.
 */
package com.quameto.common.data.request;

import java.util.HashMap;
import java.util.Map;

public class PagedRequest extends BaseRequest {

    public String id;

    public int pageindex;

    public int pagesize;

    public PagedRequest(String id, int pageIndex, int pageSize) {
        this.id = id;
        this.pageindex = pageIndex;
        this.pagesize = pageSize;
    }

    @Override
    protected Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("pageindex", "" + pageindex);
        // A null id is sent as the text null.
        params.put("id", "" + id);
        params.put("pagesize", "" + pagesize);
        return params;
    }

    @Override
    public int getMethod() {
        return 0;
    }

}
