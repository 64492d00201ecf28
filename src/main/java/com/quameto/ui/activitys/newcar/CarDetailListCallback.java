package com.quameto.ui.activitys.newcar;

import com.android.volley.VolleyError;
import com.quameto.bean.newcar.HotCarType;
import com.quameto.util.data.DataCallback;

/**
 * Passes a loaded page to handlerResult. Both error paths show nothing; they only end the load so
 * that scrolling can ask for the page again.
 */
class CarDetailListCallback implements DataCallback {
    final CarDetailListActivity activity;

    CarDetailListCallback(CarDetailListActivity cardetaillistactivity) {
        activity = cardetaillistactivity;
    }

    public void handleResult(HotCarType hotcartype) {
        activity.handlerResult(hotcartype);
    }

    @Override
    public void finishUpdate(Object obj) {
        handleResult((HotCarType) obj);
    }

    @Override
    public void onError(VolleyError requesterror) {
        activity.mLoadingMore = false;
    }

    @Override
    public void onError(String s) {
        activity.mLoadingMore = false;
    }
}
