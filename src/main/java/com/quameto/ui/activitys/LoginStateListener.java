/*
 * Keeps the activity's request in step with the account. On login, logout or a user-info change,
 * it updates mUserId, builds a new SurepassRequest from mKemuType and that id, and passes it to
 * setParamsAndUpdateData.
 */
package com.quameto.ui.activitys;

import android.util.Log;

import com.quameto.common.data.request.SurepassRequest;
import com.quameto.account.AccountListener;
import com.quameto.account.AccountManager;

/**
 * 登陆状态监听，登陆状态变化之后，更新参数并重新请求.
 */
class LoginStateListener implements AccountListener{
    
    final BaoGuoBaseActivity activity;
    
    
    LoginStateListener(BaoGuoBaseActivity context) {
        activity = context;
    }
    
    @Override
    public void onLoggedIn() {
        Log.d("BaoGuoBaseActivity", "onLogin");
        // mUserId must be set before the request is built, because the new request is made from
        // it.
        activity.mUserId = AccountManager.getInstance(activity.mContext).getUserId();
        activity.mParams = new SurepassRequest(activity.mKemuType, activity.mUserId);
        activity.setParamsAndUpdateData(activity.mParams);
    }

    @Override
    public void onLoggedOut() {
        Log.d("BaoGuoBaseActivity", "onLogout");
        // Logging out does not consult AccountManager; the fixed id "-1" is sent instead.
        activity.mUserId = "-1";
        activity.mParams = new SurepassRequest(activity.mKemuType, activity.mUserId);
        activity.setParamsAndUpdateData(activity.mParams);
    }
    
    /**
     * AccountManager reports a logout this way too, so the current id ("-1" once logged out) is
     * read again.
     */
    @Override
    public void onUserInfoChanged() {
        Log.d("BaoGuoBaseActivity", "onUserInfoChanged");
        activity.mUserId = AccountManager.getInstance(activity.mContext).getUserId();
        activity.mParams = new SurepassRequest(activity.mKemuType, activity.mUserId);
        activity.setParamsAndUpdateData(activity.mParams);
    }
}
