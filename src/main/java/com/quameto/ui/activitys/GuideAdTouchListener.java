/*
 * Touch listener for the HTML5 guide ad that reports a click on each finger-down event and never
 * consumes the touch.
 */
package com.quameto.ui.activitys;

import android.view.MotionEvent;
import android.view.View;

import com.quameto.bean.GuideAdQuametoAdItem;
import com.quameto.util.AppHelper;
import com.umeng.socialize.utils.Log;

class GuideAdTouchListener
        implements View.OnTouchListener {
    final GuideActivity activity;
    final GuideAdQuametoAdItem item;
    final String source;

    GuideAdTouchListener(GuideActivity paramGuideActivity, GuideAdQuametoAdItem paramGuideAdQuametoAdItem, String paramString) {
        this.activity = paramGuideActivity;
        this.item = paramGuideAdQuametoAdItem;
        this.source = paramString;
    }

    @Override
    public boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
        Log.i("tobias", "webview onTouch");
        switch (paramMotionEvent.getAction()) {
            default:
                return false;
            // Action 0 is MotionEvent.ACTION_DOWN, so each press counts once, not each move or
            // release.
            case 0:
                Log.i("tobias", "webview onTouch 1");
                // Notice URLs are prefetched only when the item has a non-empty list. The click
                // report is sent either way.
                if ((item != null) && (item.click_notice_url != null) && (item.click_notice_url.length != 0)) {
                    String[] arrayOfString = item.click_notice_url;
                    Log.i("tobias", "onTouchEvent html5 clickReport here");
                    Log.i("tobias", "arrayClickUrl=" + arrayOfString.toString());
                    AppHelper.prefetchUrls(activity.mContext, arrayOfString);
                }
                AppHelper.reportAdClick(activity.mContext, "guide", source);
                // Returning false lets the web view still receive the touch and handle the tap
                // itself.
                return false;
        }
    }
}
