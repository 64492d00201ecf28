/*
 * Answers the page's JavaScript callback, named in the share info, once login is reported. It
 * rechecks AccountManager and loads a javascript: URL into the activity's web view that calls that
 * function with the login data as JSON, or with an empty string if not logged in; logout and
 * user-info changes are ignored.
 */
package com.quameto.ui.activitys;

import com.google.gson.Gson;
import com.quameto.bean.video.WebToNativeShareInfo;
import com.quameto.util.AppHelper;
import com.quameto.account.AccountListener;
import com.quameto.account.AccountManager;

/**
 * 登录后把登录信息回调到js，未登录时回调空串。
 */
class ShareCallback implements AccountListener{
    
    final NativeShareRunnable host;
    final WebToNativeShareInfo shareInfo;
    
    
    ShareCallback(NativeShareRunnable host, WebToNativeShareInfo shareInfo) {
        this.host = host;
        this.shareInfo = shareInfo;
    }
    
    @Override
    public void onLoggedIn() {
        AccountManager accountManager = AccountManager.getInstance(host.thread.bridge.activity.mContext);
        if(accountManager.isLoggedIn()){
            Gson gson = new Gson();
            String loginBeanStr = gson.toJson(AppHelper.buildLoginBean());
            // For a callback named cb, this yields javascript: cb('{...}'), with the Gson JSON
            // wrapped in single quotes as one string argument.
            String callbackUrl = "javascript: " + shareInfo.callback + "('" + loginBeanStr.toString() + "')";
            host.thread.bridge.activity.mCommonWebView.loadUrl(callbackUrl);
        }else{
            String callbackUrl = "javascript: " + shareInfo.callback + "('')";
            host.thread.bridge.activity.mCommonWebView.loadUrl(callbackUrl);
        }
    }
    
    @Override
    public void onLoggedOut() {
        
    }

    @Override
    public void onUserInfoChanged() {
        
    }
}
