/*
 * Builds the paging parameters for the adorers list request of AdorersListActivity, asking for 10
 * items per page.
 */
package com.quameto.ui.activitys.examgroup;

import com.quameto.common.data.request.VersionedPagedRequest;

import java.util.HashMap;
import java.util.Map;

class AdorersPageRequest extends VersionedPagedRequest {

    final AdorersListActivity activity;
    final boolean refresh;

    AdorersPageRequest(final AdorersListActivity activity, final boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    protected Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<>();
        // A refresh ignores the index held in mAdorersBean and starts again at page 1; otherwise
        // the page after mAdorersBean's page index is asked for.
        if (refresh) {
            params.put("pageindex", "1");
        } else {
            params.put("pageindex", activity.mAdorersBean.getPageindex() + 1 + "");
        }
        params.put("pagesize", "10");
        return params;
    }

}
