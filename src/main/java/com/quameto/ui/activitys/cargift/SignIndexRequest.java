/*
 * Sign index request for the current user: the constructor sets the tail URL to sign/index/ plus
 * the user id read once through AccountManager, installs an empty post-parameter map, and
 * buildParams returns that map for getUrl.
 */
package com.quameto.ui.activitys.cargift;

import com.quameto.util.AppHelper;
import com.quameto.common.data.request.BaseRequest;
import com.quameto.account.AccountManager;

import java.util.HashMap;
import java.util.Map;

public class SignIndexRequest extends BaseRequest {
    private final SignActivity activity;

    public SignIndexRequest(SignActivity signActivity) {
        activity = signActivity;
        setTailUrl("sign/index/" + AccountManager.getInstance(activity.mContext).getUserId());
        setPostParams(new HashMap<String, String>());
    }

    @Override
    protected Map<String, String> buildParams() {
        return getPostParams();
    }

    @Override
    public String getUrl() {
        return AppHelper.buildOpUrl(getPath(), buildParams());
    }
}
