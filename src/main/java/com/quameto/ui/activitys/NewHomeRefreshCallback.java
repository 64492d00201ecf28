/*
 * Keeps NewHomeActivity in step with account events. On login, it refreshes the status, the VIP
 * head and the fund total, re-arms the coin alarm and refreshes points. On a user info change or
 * logout, it resets the stored VIP status and clears the avatar's ring and VIP mark.
 */
package com.quameto.ui.activitys;

import com.quameto.dao.database.UserPrefs;
import com.quameto.util.AppHelper;
import com.quameto.util.model.manager.PointsManager;
import com.quameto.account.AccountListener;

class NewHomeRefreshCallback implements AccountListener {
    final NewHomeActivity activity;

    NewHomeRefreshCallback(NewHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoggedIn() {
        activity.updateBaoGuoZiGeStatus();
        activity.updateVipHead();
        activity.updateXueCheJijin();
        // The alarm is scheduled again only when the coin alarm is switched on and a positive time
        // is stored. The value 100 is passed to scheduleAlarm as given.
        if (UserPrefs.isCoinAlarmState()) {
            long coinAlarmTime = UserPrefs.getCoinAlarmTime();
            if (coinAlarmTime > 0) {
                AppHelper.scheduleAlarm(activity.mContext, coinAlarmTime, 100);
            }
        }
        PointsManager.getInstance().refresh(null, null);
    }

    @Override
    public void onUserInfoChanged() {
        // This does the same three steps as onLoggedOut.
        UserPrefs.setVipValidStatus(activity.mContext, 0);
        activity.mImageViewAvatar.setShowRing(false);
        activity.mImageViewAvatar.setIsVip(false);
    }

    @Override
    public void onLoggedOut() {
        UserPrefs.setVipValidStatus(activity.mContext, 0);
        activity.mImageViewAvatar.setShowRing(false);
        activity.mImageViewAvatar.setIsVip(false);
    }
}
