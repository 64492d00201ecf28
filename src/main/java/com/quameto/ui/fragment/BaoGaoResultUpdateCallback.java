/*
 * Handles the report list load for the apply fragment. A successful load calls
 * sendPeiFuInfoToServer without using the list. Both error forms are logged, hide the dialog and
 * show the retry toast.
 */
package com.quameto.ui.fragment;

import com.quameto.R;
import com.quameto.bean.BaoGuoRenList;
import com.quameto.util.Logger;
import com.quameto.util.data.DataCallback;
import com.wuba.android.lib.commons.ToastUtil;

class BaoGaoResultUpdateCallback implements DataCallback{

    final BaoGaoResultApplyFragment fragment;


    BaoGaoResultUpdateCallback(BaoGaoResultApplyFragment fragment) {
        this.fragment = fragment;
    }


    public void onRenListLoaded(BaoGuoRenList result) {
        fragment.sendPeiFuInfoToServer();
    }


    @Override
    public void finishUpdate(Object data) {
            // The cast only checks that the data is a BaoGuoRenList; onRenListLoaded ignores the
            // list itself.
            onRenListLoaded((BaoGuoRenList) data);
    }


    @Override
    public void onError(com.android.volley.VolleyError err) {
        Logger.debug(fragment.TAG, err.toString());
        fragment.hideDialog();
        ToastUtil.show(fragment.mContext, R.string.net_error_try_again);
    }


    @Override
    public void onError(String error) {
        Logger.debug(fragment.TAG, error);
        fragment.hideDialog();
        ToastUtil.show(fragment.mContext, R.string.net_error_try_again);
    }

}
