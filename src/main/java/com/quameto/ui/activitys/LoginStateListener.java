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
        activity.mUserId = AccountManager.getInstance(activity.mContext).getUserId();
        activity.mParams = new SurepassRequest(activity.mKemuType, activity.mUserId);
        activity.setParamsAndUpdateData(activity.mParams);
    }

    @Override
    public void onLoggedOut() {
        Log.d("BaoGuoBaseActivity", "onLogout");
        activity.mUserId = "-1";
        activity.mParams = new SurepassRequest(activity.mKemuType, activity.mUserId);
        activity.setParamsAndUpdateData(activity.mParams);
    }
    
    @Override
    public void onTokenExpired() {
        Log.d("BaoGuoBaseActivity", "onTokenExpired");
        activity.mUserId = "-1";
        activity.mParams = new SurepassRequest(activity.mKemuType, activity.mUserId);
        activity.setParamsAndUpdateData(activity.mParams);
    }
}
