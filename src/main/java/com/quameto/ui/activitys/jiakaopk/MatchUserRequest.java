/*
 * Builds the parameters of an opponent-matching request from the logged-in user and the activity's
 * car and subject types.
 */
package com.quameto.ui.activitys.jiakaopk;

import com.quameto.account.AccountManager;
import com.quameto.common.data.request.BaseRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the server for a PK opponent (gamepk/matchuser) for the user and question bank.
 */
class MatchUserRequest extends BaseRequest {
    private final String userId;
    private final int carType;
    private final int kemuType;

    /**
     * Values are read once here, so later changes on the activity don't reach a request that is
     * already built.
     */
    MatchUserRequest(PKExamActivity activity) {
        userId = AccountManager.getInstance(activity.mContext).getUserId();
        carType = activity.carType;
        kemuType = activity.kemuType;
    }

    @Override
    protected Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", userId);
        // Numbers are sent as decimal strings, so 1 becomes "1".
        params.put("carType", String.valueOf(carType));
        params.put("kemu", String.valueOf(kemuType));
        return params;
    }
}
