package com.quameto.request.user;

import android.content.Context;

import com.quameto.dao.database.UserPrefs;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the logged-in account's data to the server (path syncuser); code 0 in the answer means
 * the account is synced. The values are read from the prefs when the request is built.
 */
public class SyncUserRequest extends PathRequest {

    private final Map<String, String> params = new HashMap<String, String>();

    public SyncUserRequest(Context context) {
        super("syncuser");
        params.put("loginid", UserPrefs.getLoginId(context));
        params.put("userid", UserPrefs.getUserId(context));
        params.put("usercode", UserPrefs.getUserCode(context));
        params.put("nickname", UserPrefs.getUserName(context));
        params.put("mobile", UserPrefs.getMobile(context));
        params.put("face", UserPrefs.getUserFace(context));
        params.put("cityid", UserPrefs.getCityId(context));
    }

    @Override
    protected Map<String, String> buildParams() {
        return new HashMap<String, String>(params);
    }
}
