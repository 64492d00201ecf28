/*
 * Request that submits one exam score: buildParams puts the current user id, the kemu stage number
 * and the score into a fresh map, and getUrl hands that map with the base path to
 * AppHelper.buildOpUrl.
 */
package com.quameto.ui.activitys.cargift;

import com.quameto.util.AppHelper;
import com.quameto.common.data.request.BaseRequest;
import com.quameto.account.AccountManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 考试成绩请求器
 */

class CarGiftScoreRequest extends BaseRequest {
    final CarGiftActivity activity;
    final int kemuType;
    final int score;

    CarGiftScoreRequest(CarGiftActivity feedbackActivity,
            int kemuTypes, int score) {
        activity = feedbackActivity;
        kemuType = kemuTypes;
        this.score = score;
    }

    @Override
    protected Map<String, String> buildParams() {
        final Map<String, String> params = new HashMap<String, String>();
        params.put("userid", AccountManager.getInstance(
                ((CarGiftActivity) activity).mContext).getUserId());
        // String concatenation turns the ints into decimal text, e.g. kemu 2 and score 85 are sent
        // as "2" and "85".
        params.put("kemu", kemuType + "");
        params.put("score", score + "");
        return params;
    }

    @Override
    public String getUrl() {
        return AppHelper.buildOpUrl(getPath(), buildParams());
    }

}
