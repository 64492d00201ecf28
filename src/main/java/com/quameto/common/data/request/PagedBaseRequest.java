/*
 * Paging base: buildParams asks for page 1 while mRefresh is true, and for the subclass's next
 * page index otherwise. The page size is 10 unless getPageSize is overridden.
 */
package com.quameto.common.data.request;

import java.util.HashMap;
import java.util.Map;

public abstract class PagedBaseRequest extends BaseRequest {

    private static final String PAGE_SIZE = "10";

    public boolean mRefresh = true;

    public PagedBaseRequest() {
    }

    @Override
    protected Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("pageindex", mRefresh ? "1" : getNextPageIndex());
        params.put("pagesize", getPageSize());
        return params;
    }

    protected String getPageSize() {
        return PAGE_SIZE;
    }

    protected abstract String getNextPageIndex();

}
