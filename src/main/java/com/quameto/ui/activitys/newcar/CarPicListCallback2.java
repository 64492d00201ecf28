/*
 * Receives CarPicList load results for a CarPicListActivity. A success goes to the activity's
 * handResult, and each error path first ends the grid's pull-to-refresh.
 */
package com.quameto.ui.activitys.newcar;

import com.android.volley.VolleyError;
import com.quameto.bean.newcar.CarPicList;
import com.quameto.util.data.DataCallback;
import com.wuba.android.lib.commons.ToastUtil;

class CarPicListCallback2 implements DataCallback<CarPicList> {
    final CarPicListActivity activity;

    CarPicListCallback2(CarPicListActivity activity) {
        this.activity = activity;
    }

    public void deliverResult(CarPicList result) {
        this.activity.handResult(result);
    }

    /**
     * finishUpdate goes through deliverResult, so both entry points reach handResult the same way.
     */
    @Override
    public void finishUpdate(CarPicList result) {
        this.deliverResult(result);
    }

    @Override
    public void onError(VolleyError error) {
        this.activity.grid_pics.onRefreshComplete();
        // Only this exact message produces the network-unavailable toast; any other Volley error
        // just stops the refresh.
        if("0x01".equals(error.getMessage())) {
            ToastUtil.show(((CarPicListActivity)this.activity).mContext, "当前网络不可用，请您设置网络连接");
        }

    }

    @Override
    public void onError(String message) {
        this.activity.grid_pics.onRefreshComplete();
        ToastUtil.show(((CarPicListActivity)this.activity).mContext, message);
    }
}
