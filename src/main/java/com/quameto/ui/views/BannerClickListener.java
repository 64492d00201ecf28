/*
 * Handles a tap on an API image banner. It logs two statistics events, one fixed and one keyed by
 * the banner's image id, fires any click-notice URLs, and reports the click with the banner's tag.
 * It then hands the banner's action to ActionRouter for navigation.
 */
package com.quameto.ui.views;

import android.view.View;

import com.quameto.bean.banner.HtmlData;
import com.quameto.business.StatisticsManager;
import com.quameto.util.ActionRouter;
import com.quameto.util.AppHelper;

class BannerClickListener implements View.OnClickListener {
    final BannerView bannerView;
    final HtmlData data;

    /**
     * The payload's type field, which BannerView.bindData passes through as the tag sent with the
     * click report.
     */
    final String clickTag;

	BannerClickListener(BannerView bannerView, HtmlData data, String b) {
		this.bannerView = bannerView;
		this.data = data;
		this.clickTag = b;
	}

	@Override
    public void onClick(View v) {
        StatisticsManager.onEvent(this, "ChoiceQuestion_banner_click", true);
        StatisticsManager.onEvent(this, "ChoiceQuestion_banner_" + data.imageid, false);
        if (data != null && data.click_notice_url != null && data.click_notice_url.length != 0) {
            String[] click_notice_urls = data.click_notice_url;
            AppHelper.prefetchUrls(bannerView.context, click_notice_urls);
        }

        AppHelper.reportAdClick(bannerView.context, "practopbanad", clickTag);

        ActionRouter.route(bannerView.context, data.action);
    }
}
