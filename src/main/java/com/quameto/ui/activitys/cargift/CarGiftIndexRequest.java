/*
 * Home-page request: the constructor fixes the tail URL to cargift/index/ followed by the current
 * account's user id and installs an empty post-parameter map, which buildParams returns for
 * getUrl.
 */
package com.quameto.ui.activitys.cargift;

import com.quameto.util.AppHelper;
import com.quameto.common.data.request.BaseRequest;
import com.quameto.account.AccountManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 学车有礼主页请求器
 */

public class CarGiftIndexRequest extends BaseRequest {
    private final CarGiftActivity activity;

    public CarGiftIndexRequest(CarGiftActivity carGiftActivity) {
        activity = carGiftActivity;
        // The user id is read once here, at construction, not each time the URL is built.
        setTailUrl("cargift/index/"
                + AccountManager.getInstance(activity.mContext)
                        .getUserId());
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
