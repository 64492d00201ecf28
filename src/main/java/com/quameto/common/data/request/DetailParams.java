/*
 * Detail request whose query carries only the detail type, sent with method 0 whatever setMethod
 * was given.
 */
package com.quameto.common.data.request;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取详情的请求参数构造类
 */
public class DetailParams extends BaseRequest {

    public static final String KEY_DETAIL_PARAMS = "detail_params";

    public long id;

    public String detailType;

    @Override
    protected Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", detailType);
        return params;
    }

    public void setDetailPath(String path) {
        // Uses id as it is at the time of the call, so set id first: id 7 and path signup give
        // detail/7/signup.
        setTailUrl("detail/" + id + "/" + path);
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String toString() {
        return "DetailParams{" + "detailType='" + detailType + '\'' + ", id=" + id + '}';
    }

}
