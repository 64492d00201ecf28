/*
 * Handles the response to the banner request started by BannerManager.updateData and decides when
 * the next request runs. Both outcomes first mark the request as finished so that updateData can
 * send again. A zero code with a non-empty practopbanad list is timestamped, schedules the next
 * refresh after its interval, and goes to the manager's relay callback. Anything else falls back
 * to the ten-second retry.
 */
package com.quameto.advert;

import com.android.volley.VolleyError;
import com.quameto.bean.banner.AllBannerData;
import com.quameto.bean.banner.Html5BannerData;
import com.quameto.net.ResultCallback;

import java.util.List;

class BannerLoadCallback implements ResultCallback<AllBannerData> {
    final BannerManager manager;

    BannerLoadCallback(BannerManager bannerManager) {
        manager = bannerManager;
    }

    @Override
    public void onError(VolleyError error) {
        manager.requestFinished = true;
        manager.scheduleUpdate();
    }

    @Override
    public void onSuccess(AllBannerData result) {
        boolean success = true;
        manager.requestFinished = true;
        if (result.code == 0 && result.result != null && result.result.practopbanad != null) {
            Html5BannerData bannerData = result.result.practopbanad;
            bannerData.savedTime = System.currentTimeMillis();
            long interval = bannerData.interval;
            List list = bannerData.data;
            if (list == null || list.size() == 0) {
                success = false;
            } else {
                // The interval is in seconds, so an interval of 30 posts message 1 after 30000 ms.
                manager.handler.sendEmptyMessageDelayed(1,
                        1000 * interval);
            }
        }else{
            success = false;
        }
        if (success){
            manager.callback.finishUpdate(result.result.practopbanad);
        }else{
            manager.scheduleUpdate();
        }
    }
}
