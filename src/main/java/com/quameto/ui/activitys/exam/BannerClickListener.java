/*
 * Handles a tap on an exam-result banner. It logs two statistics events, and the second event's
 * name carries the banner's image id. It then prefetches the banner's notice URLs, if there are
 * any, and reports an ad click tagged with the banner list's type. Last, it routes to the banner's
 * action using the owning activity's context.
 */
package com.quameto.ui.activitys.exam;

import android.view.View;

import com.quameto.bean.banner.BannerData;
import com.quameto.bean.banner.BannerDataList;
import com.quameto.business.StatisticsManager;
import com.quameto.util.ActionRouter;
import com.quameto.util.AppHelper;

/**
 * Holds the banner, its list and the owning activity, so that the click logic needs no lookups at
 * tap time.
 */
class BannerClickListener implements View.OnClickListener {
    final BannerData bannerData;
    final BannerDataList bannerList;
    final ResultActivity activity;

    BannerClickListener(ResultActivity activity, BannerData bannerData, BannerDataList bannerList) {
        this.activity = activity;
        this.bannerData = bannerData;
        this.bannerList = bannerList;
    }

    @Override
    public void onClick(View view) {
        StatisticsManager.onEvent(this, "ChoiceQuestion_banner_click", true);
        StatisticsManager.onEvent(this, "ChoiceQuestion_banner_" + bannerData.imageid, false);
        // The prefetch is skipped when the notice URL array is null or has length zero. The ad
        // report and the routing below still run in both cases.
        if (bannerData != null && bannerData.click_notice_url != null && bannerData.click_notice_url.length != 0) {
            AppHelper.prefetchUrls(activity.mContext, bannerData.click_notice_url);
        }
        AppHelper.reportAdClick(activity.mContext, "simulationad", bannerList.type);
        ActionRouter.route(activity.mContext, bannerData.action);
    }
}
