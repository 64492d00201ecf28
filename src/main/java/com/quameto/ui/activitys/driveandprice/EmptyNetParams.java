/*
 * Request object for the test-drive and price form. It adds no query parameters of its own, so its
 * URL is the versioned, signed path alone; the activity supplies the tail, the method and the POST
 * body.
 */
package com.quameto.ui.activitys.driveandprice;

import com.quameto.util.AppHelper;
import com.quameto.common.data.request.ParamUrlRequest;

import java.util.Collections;
import java.util.Map;

class EmptyNetParams extends ParamUrlRequest {
    final FreeDriveAndLowPrice activity;

    EmptyNetParams(FreeDriveAndLowPrice freedrivelowprice) {
        activity = freedrivelowprice;
    }

    @Override
    protected Map<String, String> buildParams() {
        return Collections.emptyMap();
    }

    @Override
    public String getUrl() {
        // buildParams is always empty, so the signature covers only the path. POST params set
        // through setPostParams are not passed to this call.
        return AppHelper.buildVersionedApiUrlSigned(getPath(), buildParams());
    }
}
