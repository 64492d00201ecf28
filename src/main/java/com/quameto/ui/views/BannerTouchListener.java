/*
 * Reports an HTML5 banner interaction when a finger goes down on its WebView. It fires the
 * click-notice URLs if present and reports the click with the banner's tag.
 */
package com.quameto.ui.views;

import android.view.MotionEvent;
import android.view.View;

import com.quameto.bean.banner.HtmlData;
import com.quameto.util.AppHelper;
import com.umeng.socialize.utils.Log;

class BannerTouchListener implements View.OnTouchListener {
    final BannerView bannerView;

    final HtmlData data;

    final String clickTag;

	BannerTouchListener(BannerView bannerView, HtmlData data, String string) {
		this.bannerView = bannerView;
		this.data = data;
		this.clickTag = string;
	}

	@Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN reports, so a whole gesture of down, move and up events is counted
        // once.
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:

                if (data != null && data.click_notice_url != null && data.click_notice_url.length != 0) {
                    Log.i("devlog", "onTouchEvent html5 clickReport here");
                    String[] click_notice_urls = data.click_notice_url;
                    AppHelper.prefetchUrls(bannerView.context, click_notice_urls);

                }

                AppHelper.reportAdClick(bannerView.context, "practopbanad", clickTag);
                break;

            default:
                break;
        }
        // Returning false leaves the touch unconsumed, so the WebView still scrolls and follows
        // links, which BannerWebViewClient then handles.
        return false;
    }
}
