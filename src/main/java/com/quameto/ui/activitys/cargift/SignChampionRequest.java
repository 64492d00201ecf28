/*
 * Sign champion request at the fixed tail URL sign/champion: the constructor installs an empty
 * post-parameter map, buildParams returns that map, and getUrl passes it with the base path to
 * AppHelper.buildOpUrl.
 */
package com.quameto.ui.activitys.cargift;

import com.quameto.util.AppHelper;
import com.quameto.common.data.request.BaseRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 签到达人请求器
 */

public class SignChampionRequest extends BaseRequest {

    private final SignChampionActivity signChampionActivity;

    public SignChampionRequest(SignChampionActivity activity) {
        signChampionActivity = activity;
        setTailUrl("sign/champion");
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
