/*
 * Default request returned by PullToRefreshBaseFragment.buildNewParams: the next page index is
 * always "1" and the parameter map is empty.
 */
package com.quameto.ui.fragment.examgroup;

import com.quameto.common.data.request.PagedBaseRequest;

import java.util.HashMap;
import java.util.Map;

class PullParams extends PagedBaseRequest {
    final PullToRefreshBaseFragment fragment;

    PullParams(PullToRefreshBaseFragment outerInstance) {
        this.fragment = outerInstance;
    }

    @Override
    protected String getNextPageIndex() {
        return String.valueOf(1);
    }

    @Override
    protected Map<String, String> buildParams() {
        return new HashMap<String, String>();
    }
}
