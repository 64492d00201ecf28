/*
 * Retry handler for the web page shown in the bottom-bar activity.
 */
package com.quameto.ui.activitys;

import android.view.View;

import com.quameto.util.NetworkUtils;

/**
 * 重新尝试加载页面.
 */
class ReloadClickListener implements View.OnClickListener{
    
    final WebViewWithBottomBarActivity activity;
    
    
    ReloadClickListener(WebViewWithBottomBarActivity context) {
        activity = context;
    }
    
    @Override
    public void onClick(View v) {
        // Without a network, it reruns the activity's onCreate with a null bundle; with one, it
        // only reloads the current page in the web view.
        if(!NetworkUtils.isNetworkAvailable(activity)){
            activity.onCreate(null);
        }else{
            activity.mWebview.getWebView().reload();
        }
    }
}
