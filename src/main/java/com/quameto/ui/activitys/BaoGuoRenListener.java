/*
 * Stores the user's status for kemu1 and kemu4 from a BaoGuoRenList result into per-user flags in
 * UserPrefs. Both kinds of error are logged and shown to the user as a toast.
 */
package com.quameto.ui.activitys;

import com.android.volley.VolleyError;
import com.quameto.bean.BaoGuoRenList;
import com.quameto.dao.database.UserPrefs;
import com.quameto.util.Logger;
import com.quameto.util.data.DataCallback;
import com.quameto.account.AccountManager;

class BaoGuoRenListener implements DataCallback {
    final NewHomeActivity activity;

    BaoGuoRenListener(NewHomeActivity activity) {
        this.activity = activity;
    }

    public void saveBaoGuoRenStatus(BaoGuoRenList baoGuoRenList) {
        // A null result writes nothing, so flags saved earlier stay as they were.
        if (baoGuoRenList != null) {
            int stage1Status = baoGuoRenList.getKemu1();
            int stage4Status = baoGuoRenList.getKemu4();
            String userId = AccountManager.getInstance(activity.mContext).getUserId();
            // Flags are keyed by the current user id plus suffix 1 or 4. A status of exactly 1
            // stores true and any other value stores false; for example, kemu1 = 2 stores false
            // under suffix 1.
            UserPrefs.setFlagWithSuffix(activity.mContext, userId, 1, stage1Status == 1);
            UserPrefs.setFlagWithSuffix(activity.mContext, userId, 4, stage4Status == 1);
        }
    }

    @Override
    public void finishUpdate(Object data) {
        saveBaoGuoRenStatus((BaoGuoRenList) data);
    }

    @Override
    public void onError(VolleyError requestErr) {
        Logger.debug(activity.TAG, requestErr.toString());
        // The raw VolleyError text is shown to the user as well as logged.
        com.wuba.android.lib.commons.ToastUtil.show(activity.mContext, requestErr.toString());
    }

    @Override
    public void onError(String errormsg) {
        Logger.debug(activity.TAG, errormsg);
        com.wuba.android.lib.commons.ToastUtil.show(activity.mContext, errormsg);
    }
}
