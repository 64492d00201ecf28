/*
 * Request for the series detail screen that sends no query parameters; buildParams returns the
 * shared immutable empty map.
 */
package com.quameto.ui.activitys.newcar;

import com.quameto.common.data.request.ParamUrlRequest;

import java.util.Collections;
import java.util.Map;

class ChexiDetailRequest extends ParamUrlRequest {
    final ChexiDetailActivity activity;

    ChexiDetailRequest(ChexiDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected Map<String, String> buildParams() {
        return Collections.emptyMap();
    }
}
