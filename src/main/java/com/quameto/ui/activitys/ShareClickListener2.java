/*
 * Share button handler: it takes the title and target URL from string resources, uses a fixed page
 * address as the content, and hands them all to ShareUtils.captureAndShare.
 */
package com.quameto.ui.activitys;

import android.view.View;

import com.quameto.R;
import com.quameto.util.ShareUtils;

/**
 * 分享.
 */
class ShareClickListener2 implements View.OnClickListener{

    final WebViewWithBottomBarActivity activity;
    
    
    ShareClickListener2(WebViewWithBottomBarActivity context) {
        activity = context;
    }
    
    @Override
    public void onClick(View v) {
        // Both resource strings are read at click time, so they follow the resources of the
        // current configuration.
        String title = activity.getString(R.string.app_commonfunction_send_app_name);
        String content = "http://m.drivingapp.example/bbs/?share=yes";
        String url = activity.getString(R.string.app_commonfunction_send_app_target_url);
        ShareUtils.captureAndShare(activity, false, false, title, content, url,true);
    }
}
