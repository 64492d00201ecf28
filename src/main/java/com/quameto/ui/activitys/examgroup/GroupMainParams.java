/*
 * Request for GroupMainNewActivity that adds no parameters of its own: buildParams returns the
 * shared immutable empty map, so nothing may be put into it.
 */
package com.quameto.ui.activitys.examgroup;

import com.quameto.common.data.request.VersionedPagedRequest;

import java.util.Collections;
import java.util.Map;

class GroupMainParams extends VersionedPagedRequest {

    final GroupMainNewActivity activity;

    GroupMainParams(GroupMainNewActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Map<String, String> buildParams() {
        return Collections.EMPTY_MAP;
    }
}
