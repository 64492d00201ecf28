/*
 * Captures the user id, car type and kemu type when built, so a request keeps the values of that
 * moment. buildParams sends them with the ranking type to the rank endpoint.
 */
package com.quameto.ui.fragment.jiakaopk;

import android.content.Context;

import com.quameto.account.AccountManager;
import com.quameto.common.data.request.BaseRequest;
import com.quameto.dao.database.UserPrefs;

import java.util.HashMap;
import java.util.Map;

/**
 * Request of one PK ranking (gamepk/rank); type 1 today, 2 this week, 3 this month, 4 all time.
 */
class PKRankRequest extends BaseRequest {
    private final String userId;
    private final int type;
    private final int carType;
    private final int kemuType;

    PKRankRequest(Context context, int type) {
        this.userId = AccountManager.getInstance(context).getUserId();
        this.type = type;
        this.carType = UserPrefs.getCarType(context);
        this.kemuType = UserPrefs.getKemuType(context);
        // Tail path of the ranking endpoint.
        setTailUrl("gamepk/rank");
    }

    @Override
    protected Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", userId);
        // Sent unchecked; for example, 2 asks for this week's ranking.
        params.put("type", String.valueOf(type));
        params.put("carType", String.valueOf(carType));
        // The subject goes under the key "kemu"; a car type of 1 with kemu 4 sends carType=1 and
        // kemu=4.
        params.put("kemu", String.valueOf(kemuType));
        return params;
    }
}
