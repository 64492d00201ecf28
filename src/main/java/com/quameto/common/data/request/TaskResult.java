package com.quameto.common.data.request;

import java.util.HashMap;
import java.util.Map;

/**
 * The like request of an exam analysis (RequestFactory.createDoLikeRequest, path exam/dolike):
 * sends the analysis id and the like type.
 */
public class TaskResult extends BaseRequest {

    public long id;

    public String type;

    @Override
    protected Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", "" + id);
        params.put("type", type);
        return params;
    }
}
