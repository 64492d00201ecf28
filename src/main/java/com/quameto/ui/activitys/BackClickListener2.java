/*
 * Click handler that steps the activity's web view back one entry in its history.
 */
package com.quameto.ui.activitys;

import android.view.View;

/**
 * 回退.
 */
class BackClickListener2 implements View.OnClickListener{

    final WebViewWithBottomBarActivity activity;
    
    
    BackClickListener2(WebViewWithBottomBarActivity context) {
        activity = context;
    }
    
    @Override
    public void onClick(View v) {
        // The canGoBack guard makes a tap on the first page do nothing.
        if(activity.mWebview.canGoBack()){
            activity.mWebview.goBack();
        }
    }
}
