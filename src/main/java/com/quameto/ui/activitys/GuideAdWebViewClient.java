/*
 * Web view client for the HTML5 guide ad. It turns each http link the ad page navigates to into a
 * separate web page opened from GuideActivity.
 */
package com.quameto.ui.activitys;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quameto.bean.GuideAdQuametoAdItem;
import com.quameto.business.WebPageLauncher;
import com.wuba.android.lib.commons.PhoneValidator;

class GuideAdWebViewClient
        extends WebViewClient {
    final GuideActivity activity;
    final GuideAdQuametoAdItem item;

    GuideAdWebViewClient(GuideActivity paramGuideActivity, GuideAdQuametoAdItem paramGuideAdQuametoAdItem) {
        this.activity = paramGuideActivity;
        this.item = paramGuideAdQuametoAdItem;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString) {
        // Every navigation attempt, even a non-http one, marks the ad as clicked and cancels both
        // the countdown and the pending jump to the main screen.
        this.activity.mApiAdClicked = true;
        this.activity.mHandler.removeMessages(3);
        this.activity.mHandler.removeMessages(2);
        if ((paramString == null) || (paramString.isEmpty()) || (!paramString.startsWith("http"))) {
            return super.shouldOverrideUrlLoading(paramWebView, paramString);
        }
        String str = this.item.title;
        if (PhoneValidator.isEmpty(this.item.title)) {
            str = "广告";
        }
        WebPageLauncher.openWebPageWithClose(activity, str, paramString, true);
        // Returning true stops the ad web view from loading the URL itself.
        return true;
    }
}
