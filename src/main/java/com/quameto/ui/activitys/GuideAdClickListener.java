/*
 * Click handler for the native guide ad. It reads the ad item from the clicked view's tag, reports
 * the click, and opens the ad's web link while stopping the guide countdown.
 */
package com.quameto.ui.activitys;

import android.text.TextUtils;
import android.view.View;

import com.quameto.bean.GuideAdQuametoAdItem;
import com.quameto.business.WebPageLauncher;
import com.quameto.util.AppHelper;
import com.umeng.socialize.utils.Log;
import com.wuba.android.lib.commons.PhoneValidator;

class GuideAdClickListener
        implements View.OnClickListener {
    final GuideActivity activity;
    final String source;

    GuideAdClickListener(GuideActivity paramGuideActivity, String paramString) {
        this.activity = paramGuideActivity;
        this.source = paramString;
    }

    @Override
    public void onClick(View paramView) {
        GuideAdQuametoAdItem localGuideAdQuametoAdItem = (GuideAdQuametoAdItem) paramView.getTag();
        // The statistic and the click report below run even when the view has no tagged item.
        this.activity.writeToStatistical("homeactivity_openadd", true);
        if ((localGuideAdQuametoAdItem != null) && (localGuideAdQuametoAdItem.click_notice_url != null) && (localGuideAdQuametoAdItem.click_notice_url.length != 0)) {
            AppHelper.prefetchUrls(this.activity.mContext, localGuideAdQuametoAdItem.click_notice_url);
        }
        AppHelper.reportAdClick(this.activity.mContext, "guide", this.source);
        if (localGuideAdQuametoAdItem == null) {
            return;
        }
        // A title that PhoneValidator reports as empty is replaced by a fixed fallback before the
        // page opens.
        if (PhoneValidator.isEmpty(localGuideAdQuametoAdItem.title)) {
            localGuideAdQuametoAdItem.title = "广告";
        }
        // Only URLs starting with "http" are opened, which includes "https". Any other URL leaves
        // the guide running.
        if ((localGuideAdQuametoAdItem.url != null) && (localGuideAdQuametoAdItem.title != null) && (!TextUtils.isEmpty(localGuideAdQuametoAdItem.url)) && (localGuideAdQuametoAdItem.url.startsWith("http"))) {
            Log.i("tobias", "processNativeAd 8");
            // Dropping messages 3 and 2 stops GuideHandler's countdown tick and its pending switch
            // to the main screen.
            this.activity.mHandler.removeMessages(3);
            this.activity.mHandler.removeMessages(2);
            WebPageLauncher.openWebPageWithClose(this.activity, localGuideAdQuametoAdItem.title, localGuideAdQuametoAdItem.url, true);
            this.activity.mApiAdClicked = true;
        }
    }
}
