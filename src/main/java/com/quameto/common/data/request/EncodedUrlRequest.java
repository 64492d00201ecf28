/*
 * Request whose URL AppHelper.buildOpUrl builds from the path and the params.
 */
package com.quameto.common.data.request;

import com.quameto.util.AppHelper;

public abstract class EncodedUrlRequest extends BaseRequest {

    @Override
    public String getUrl() {
        return AppHelper.buildOpUrl(getPath(), buildParams());
    }

}
