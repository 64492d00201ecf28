/*
 * Relays a banner result, a string error or a network error from BannerManager to every listener
 * still held in the manager's weak list, in list order. It holds no state beyond the manager
 * reference, and finishUpdate simply goes through dispatchData.
 */
package com.quameto.advert;

import com.android.volley.VolleyError;
import com.quameto.bean.banner.Html5BannerData;
import com.quameto.util.data.DataCallback;

import java.lang.ref.WeakReference;

class BannerDataListener implements DataCallback<Html5BannerData> {

    final BannerManager manager;

    BannerDataListener(BannerManager bannerManager) {
        manager = bannerManager;
    }

    @Override
    public void finishUpdate(Html5BannerData data) {
        dispatchData(data);
    }

    public void dispatchData(Html5BannerData data) {
        // When a listener has been collected, its reference returns null and is skipped but stays
        // in the list.
        for (WeakReference<DataCallback<Html5BannerData>> callbackRef : manager.listeners) {
            DataCallback<Html5BannerData> callback = callbackRef.get();
            if (callback != null)
                callback.finishUpdate(data);
        }

    }

    @Override
    public void onError(String error) {
        for (WeakReference<DataCallback<Html5BannerData>> callbackRef : manager.listeners) {
            DataCallback<Html5BannerData> callback = callbackRef.get();
            if (callback != null)
                callback.onError(error);
        }

    }

    @Override
    public void onError(VolleyError volleyError) {
        for (WeakReference<DataCallback<Html5BannerData>> callbackRef : manager.listeners) {
            DataCallback<Html5BannerData> callback = callbackRef.get();
            if (callback != null)
                callback.onError(volleyError);
        }

    }
}
