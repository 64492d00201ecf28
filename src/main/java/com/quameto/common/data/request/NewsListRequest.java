/*
 * News article list request with the path listnews/<newsType>/articles. The page values are stored
 * as post params, and buildParams returns that same map as the query. Because buildParams is
 * overridden, the parent's paging and version keys are not added, but the parent's signed URL
 * builder is still used.
 */
package com.quameto.common.data.request;

import java.util.HashMap;
import java.util.Map;

public class NewsListRequest extends VersionedPagedRequest {

    /**
     * The argument order is page size, then page index: (news, 20, 3) gives pagesize=20 and
     * pageindex=3.
     */
    public NewsListRequest(String newsType, int pageSize, int pageIndex) {
        setTailUrl("listnews/" + newsType + "/articles");
        Map<String, String> params = new HashMap<String, String>();
        params.put("pagesize", pageSize + "");
        params.put("pageindex", String.valueOf(pageIndex));
        setPostParams(params);

    }

    public NewsListRequest(String newsType, int pageSize, int pageIndex, int subject) {
        setTailUrl("listnews/" + newsType + "/articles");
        Map<String, String> params = new HashMap<String, String>();
        params.put("pagesize", pageSize + "");
        params.put("pageindex", String.valueOf(pageIndex));
        // Only this constructor sends the type key.
        params.put("type", subject + "");
        setPostParams(params);
    }

    @Override
    protected Map<String, String> buildParams() {
        return getPostParams();
    }

}
