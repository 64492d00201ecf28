/*
 * Click handler that routes the exit button through the activity's onBackPressed, so it takes the
 * same path as the system back key.
 */
package com.quameto.ui.activitys;

import android.view.View;

/**
 * 退出.
 */
class ExitClickListener2 implements View.OnClickListener{

    final WebViewWithBottomBarActivity activity;
    
    
    ExitClickListener2(WebViewWithBottomBarActivity context) {
        activity = context;
    }
    
    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
