package com.quameto.ui.activitys;

import com.android.volley.VolleyError;
import com.quameto.bean.api.ApiServerInfo;
import com.quameto.dao.database.UserPrefs;
import com.quameto.net.ResultCallback;
import com.quameto.util.Logger;

/**
 * Answer to saving the chosen school on the server: the server's user id is kept. The school is
 * already stored locally, so a failure is only logged.
 */
class SchoolCallback implements ResultCallback<ApiServerInfo> {
    final SetSchoolActivity activity;

    SchoolCallback(SetSchoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiServerInfo response) {
        if (response != null && "0".equals(response.errorCode) && response.uid != null) {
            UserPrefs.setUserId(activity.getApplicationContext(), response.uid);
        }
    }

    @Override
    public void onError(VolleyError error) {
        Logger.warn(activity.TAG, "school not saved on the server: " + error);
    }
}
