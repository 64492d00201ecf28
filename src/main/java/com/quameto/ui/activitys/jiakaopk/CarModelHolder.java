/*
 * Stores the user id from AccountManager and the PK screen's carType and kemuType at construction.
 * They are sent as the userid, carType and kemu parameters of gamepk/index.
 */
package com.quameto.ui.activitys.jiakaopk;

import com.quameto.account.AccountManager;
import com.quameto.common.data.request.BaseRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Request of the PK home data (gamepk/index): the user and the question bank played.
 */
public class CarModelHolder extends BaseRequest {
    private final String userId;
    private final int carType;
    private final int kemuType;

    public CarModelHolder(PKHomeActivity activity) {
        // Values are read once here, so later changes on the activity do not reach this request.
        userId = AccountManager.getInstance(activity.mContext).getUserId();
        carType = activity.carType;
        kemuType = activity.kemuType;
        setTailUrl("gamepk/index");
    }

    @Override
    protected Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", userId);
        // Ints go as decimal strings, e.g. carType 1 becomes "1".
        params.put("carType", String.valueOf(carType));
        params.put("kemu", String.valueOf(kemuType));
        return params;
    }
}
