/*
 * Handles the server's answer to the profile upload. On success it may store the returned uid as
 * the user id; on error it only logs.
 */
package com.quameto.ui.activitys.exam;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.quameto.bean.api.ApiServerInfo;
import com.quameto.dao.database.UserPrefs;
import com.quameto.net.ResultCallback;
import com.quameto.util.Logger;

/**
 * Answer of the profile upload: keeps the server's user id when it sends one.
 */
class UserInfoUploadCallback implements ResultCallback<ApiServerInfo> {
    final ReadyToTestActivity activity;

    UserInfoUploadCallback(ReadyToTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiServerInfo response) {
        // The uid is saved only when there is a response, its errorCode is the string "0" and its
        // uid is not empty. Any other answer keeps the stored user id.
        if (response != null && "0".equals(response.errorCode) && !TextUtils.isEmpty(response.uid)) {
            UserPrefs.setUserId(activity.mContext, response.uid);
        }
    }

    @Override
    public void onError(VolleyError error) {
        // A null error is logged with an empty message. Nothing is retried or shown to the user.
        Logger.warn("ReadyToTestActivity", "profile upload failed: " + (error == null ? "" : error.getMessage()));
    }
}
