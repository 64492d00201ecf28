/*
 * Completes a BannerDataManager.load request: a good answer is merged into the shared cache before
 * the slot's banners are read back, so callers get the merged lists.
 */
package com.quameto.common.data.impl;

import com.android.volley.VolleyError;
import com.quameto.bean.banner.AllBannerData;
import com.quameto.net.ResultCallback;
import com.quameto.util.data.DataCallback;

/**
 * Merges a banner answer into the cache (code 0 only) and hands the slot's banners to the
 * caller's callback, if any.
 */
class BannerUpdateCallback implements ResultCallback<AllBannerData> {

    final BannerDataManager manager;
    final int slot;
    final DataCallback callback;

    BannerUpdateCallback(BannerDataManager manager, int slot, DataCallback callback) {
        this.manager = manager;
        this.slot = slot;
        this.callback = callback;
    }

    @Override
    public void onSuccess(AllBannerData answer) {
        // A null answer, a nonzero code or a missing result leaves the cache unchanged and reports
        // the server msg, or the fixed unknown-error text.
        if (answer == null || answer.code != 0 || answer.result == null) {
            if (callback != null) {
                callback.onError(answer != null && answer.msg != null ? answer.msg : "出现未知错误");
            }
            return;
        }
        manager.merge(answer);
        if (callback != null) {
            // This may hand over null when the slot number is unknown or the slot still has no
            // list.
            callback.finishUpdate(manager.getBanners(slot));
        }
    }

    @Override
    public void onError(VolleyError error) {
        if (callback != null) {
            callback.onError(error);
        }
    }
}
