package com.quameto.ui.activitys;

import android.view.View;

import com.quameto.bean.banner.BannerData;
import com.quameto.business.StatisticsManager;
import com.quameto.util.AppHelper;

/**
 * Told of a tap on the study guide's banner before the banner adapter routes its action: counts
 * the tap and fetches the banner's click notice URLs.
 */
class CommentBannerListener implements View.OnClickListener {
    final StudyGuideActivity activity;

    CommentBannerListener(StudyGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StatisticsManager.onEvent(activity, "StudyGuide_banner_click", true);
        if (v.getTag() instanceof BannerData) {
            BannerData bannerData = (BannerData) v.getTag();
            StatisticsManager.onEvent(activity, "StudyGuide_banner_" + bannerData.imageid, false);
            if (bannerData.click_notice_url != null && bannerData.click_notice_url.length != 0) {
                AppHelper.prefetchUrls(activity.mContext, bannerData.click_notice_url);
            }
        }
    }
}
