/*
 * Request bound to GroupPostActivity that adds no parameters; buildParams returns the immutable
 * Collections.emptyMap(), so callers cannot add entries to it.
 */
package com.quameto.ui.activitys.examgroup;

import com.quameto.common.data.request.VersionedPagedRequest;

import java.util.Collections;
import java.util.Map;

class EmptyParamsRequest extends VersionedPagedRequest {
    final GroupPostActivity activity;

    EmptyParamsRequest(final GroupPostActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Map<String, String> buildParams() {
        return Collections.emptyMap();
    }

}
