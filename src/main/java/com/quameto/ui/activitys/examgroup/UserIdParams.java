/*
 * Request parameters that send the logged-in user's id as userid.
 */
package com.quameto.ui.activitys.examgroup;

import java.util.HashMap;
import java.util.Map;

import com.quameto.account.AccountManager;
import com.quameto.common.data.request.VersionedPagedRequest;

class UserIdParams extends VersionedPagedRequest {
    final TopicDetailActivity activity;

    UserIdParams(TopicDetailActivity activity2) {
        this.activity = activity2;
    }

    protected Map<String, String> buildParams() {
        Map<String, String> map = new HashMap<>();
        // The id is read from the account manager when the parameters are built, not when this
        // object is created.
        map.put("userid", AccountManager.getInstance(this.activity.mContext).getUserId());
        return map;
    }
}
