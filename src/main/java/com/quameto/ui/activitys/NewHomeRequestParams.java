/*
 * Request parameters for NewHomeActivity's calls: a single "userid" entry, read from
 * AccountManager each time buildParams runs, so the account current at that moment is sent.
 */
package com.quameto.ui.activitys;

import java.util.HashMap;
import java.util.Map;

import com.quameto.common.data.request.BaseRequest;
import com.quameto.account.AccountManager;

class NewHomeRequestParams extends BaseRequest {
    final NewHomeActivity activity;

    NewHomeRequestParams(NewHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<>();
        params.put("userid", AccountManager.getInstance(activity.mContext).getUserId());
        return params;
    }
}
