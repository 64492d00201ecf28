package com.quameto.ui.activitys.newcar;

import com.android.volley.VolleyError;
import com.quameto.bean.newcar.HotCarType;
import com.quameto.util.data.DataCallback;

/**
 * Passes a loaded page to handlerResult. Both error paths show nothing.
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
    public void onError(VolleyError requesterror) {}

    @Override
    public void onError(String s) {
    }
}
