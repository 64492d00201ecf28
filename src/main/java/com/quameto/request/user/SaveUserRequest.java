package com.quameto.request.user;

import android.content.Context;

import com.quameto.dao.database.UserPrefs;

import java.util.HashMap;
import java.util.Map;

/**
 * Saves the user's profile on the server (path saveuserinfo); the answer (ApiServerInfo) carries
 * the server's user id. The profile is read from the prefs when the request is built, so callers
 * write their changes first.
 */
public class SaveUserRequest extends PathRequest {

    private final Map<String, String> params = new HashMap<String, String>();

    public SaveUserRequest(Context context) {
        super("saveuserinfo");
        params.put("userid", UserPrefs.getUserId(context));
        params.put("realname", UserPrefs.getRealName(context));
        params.put("mobile", UserPrefs.getMobile(context));
        params.put("name", UserPrefs.getUserName(context));
        params.put("proid", UserPrefs.getProId(context));
        params.put("cityid", UserPrefs.getCityId(context));
        params.put("jxid", UserPrefs.getSchoolId(context));
        params.put("face", UserPrefs.getUserFace(context));
        params.put("sex", "" + UserPrefs.getUserSex(context));
        params.put("age", "" + UserPrefs.getUserAge(context));
    }

    @Override
    protected Map<String, String> buildParams() {
        return new HashMap<String, String>(params);
    }
}
