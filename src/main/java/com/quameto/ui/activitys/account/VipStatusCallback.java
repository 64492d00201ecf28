/*
 * Stores the result of the VIP check started by LoginActivity.updateVipStatus in UserPrefs; both
 * error callbacks do nothing, leaving the stored status unchanged.
 */
package com.quameto.ui.activitys.account;

import com.android.volley.VolleyError;
import com.quameto.bean.vip.VIPCheckStatus;
import com.quameto.dao.database.UserPrefs;
import com.quameto.util.data.DataCallback;

class VipStatusCallback implements DataCallback {
    final LoginActivity activity;

    VipStatusCallback(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    public void onError(String error) {
    }

    @Override
    public void onError(VolleyError error) {
    }

    public void applyVipStatus(VIPCheckStatus data) {
        // A null result is stored as status 0.
        if (data != null) {
            UserPrefs.setVipValidStatus(activity.mContext, data.getVipstatus());
        } else {
            UserPrefs.setVipValidStatus(activity.mContext, 0);
        }
    }

    @Override
    public void finishUpdate(Object t) {
        // Each result is cast to VIPCheckStatus, so any other type throws ClassCastException.
        applyVipStatus((VIPCheckStatus) t);
    }
}
