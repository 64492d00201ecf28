package com.quameto.request.user;

import com.quameto.common.data.request.BaseRequest;
import com.quameto.util.AppHelper;

/**
 * A request to the user API at a fixed path, given at construction. The URL is signed over the
 * path and the params of buildParams.
 */
public abstract class PathRequest extends BaseRequest {

    public PathRequest(String path) {
        setTailUrl(path);
    }

    @Override
    public String getUrl() {
        return AppHelper.buildUserUrlSigned(getPath(), buildParams());
    }
}
