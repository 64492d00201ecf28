/*
 * Query params for the coach index: the current user id, which is -1 when no one is logged in,
 * plus the stored city and school ids. The caller, SuperCoachApi, sets the path and the method.
 */
package com.quameto.supercoach;

import android.content.Context;

import com.quameto.App;
import com.quameto.account.AccountManager;
import com.quameto.common.data.request.BaseRequest;
import com.quameto.dao.database.UserPrefs;

import java.util.HashMap;
import java.util.Map;

final class CoachIndexParams extends BaseRequest {

    final Context context;

    CoachIndexParams(Context context) {
        super();
        this.context = context;
    }

    @Override
    protected Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", AccountManager.getInstance(context).getUserId());
        // City and school are read through App.getInstance, not through the context given to the
        // constructor.
        params.put("cityid", UserPrefs.getCityId(App.getInstance()));
        params.put("jxid", UserPrefs.getSchoolId(App.getInstance()));
        return params;
    }

}
