/*
 * Receives banner data for one BannerView from BannerManager's listener list. Either kind of error
 * asks the manager to schedule another fetch. A result is bound only while the view is in
 * API-banner mode. BannerView adds it on attach and removes it on detach.
 */
package com.quameto.ui.views;

import com.android.volley.VolleyError;
import com.quameto.bean.banner.Html5BannerData;
import com.quameto.util.data.DataCallback;
import com.quameto.advert.BannerManager;

class BannerDataCallback implements DataCallback<Html5BannerData> {

    final BannerView bannerView;

	BannerDataCallback(BannerView bannerView) {
		this.bannerView = bannerView;
	}

	@Override
    public void onError(VolleyError error) {
        BannerManager.getInstance().scheduleUpdate();
    }

    @Override
    public void finishUpdate(Html5BannerData b) {
        handleBanner(b);
    }

    @Override
    public void onError(String error) {
        BannerManager.getInstance().scheduleUpdate();
    }

    // 只有接口广告 (0) 才绑定数据
    public void handleBanner(Html5BannerData b) {
        // Any non-zero type means the Google ad path is active, so incoming API data stops the
        // update cycle instead of being shown.
        if (bannerView.bannerType != 0) {
            BannerManager.getInstance().stopUpdate();

        } else {
            bannerView.bindData(b);
        }
    }
}
