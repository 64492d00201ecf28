/*
 * Request whose URL AppHelper.buildServiceUrlSigned signs from the path and the params.
 */
package com.quameto.common.data.request;

import com.quameto.util.AppHelper;

public abstract class ParamUrlRequest extends BaseRequest {

    @Override
    public String getUrl() {
        return AppHelper.buildServiceUrlSigned(getPath(), buildParams());
    }

}
