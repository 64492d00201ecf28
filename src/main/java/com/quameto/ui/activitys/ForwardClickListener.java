/*
 * Click handler that moves the activity's web view one entry forward in its history.
 */
package com.quameto.ui.activitys;

import android.view.View;

/**
 * 前进.
 */
class ForwardClickListener implements View.OnClickListener{
    
    final WebViewWithBottomBarActivity activity;
    
    
    ForwardClickListener(WebViewWithBottomBarActivity context) {
        activity = context;
    }
    
    @Override
    public void onClick(View v){
        // At the newest entry, the guard makes the tap a no-op.
        if(activity.mWebview.canGoForward()){
            activity.mWebview.goForward();
        }
    }
}
