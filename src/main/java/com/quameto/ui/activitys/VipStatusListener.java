/*
 * Stores the VIP status from a check result in UserPrefs and redraws the avatar through
 * AvatarHelper. Errors are only logged, leaving the stored status and the avatar as they were.
 */
package com.quameto.ui.activitys;

import com.android.volley.VolleyError;
import com.quameto.bean.vip.VIPCheckStatus;
import com.quameto.dao.database.UserPrefs;
import com.quameto.util.Logger;
import com.quameto.util.data.AvatarHelper;
import com.quameto.util.data.DataCallback;

class VipStatusListener implements DataCallback {
    final NewHomeActivity activity;

    VipStatusListener(NewHomeActivity activity) {
        this.activity = activity;
    }

    public void updateVipStatus(VIPCheckStatus resVip) {
        if (resVip != null) {
            UserPrefs.setVipValidStatus(activity.mContext, resVip.getVipstatus());
        }else {
            // A null result stores 0, the same value NewHomeRefreshCallback stores on logout.
            UserPrefs.setVipValidStatus(activity.mContext, 0);
        }
        // Runs after the status is written, in both branches.
        AvatarHelper.show(activity.mImageViewAvatar);
    }

    @Override
    public void finishUpdate(Object data) {
        updateVipStatus((VIPCheckStatus) data);
    }

    @Override
    public void onError(VolleyError requestErr) {
        Logger.error("dev", "onError VolleyError");
    }

    @Override
    public void onError(String errormsg) {
        Logger.error("dev", "onError code=" + errormsg);
    }
}
