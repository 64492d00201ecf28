/*
 * Receives the answer of the pass-guarantee report. On success it hands the new state to the share
 * fragment's page switcher. On either error kind it logs and shows a toast: a fixed network
 * message for a transport failure, and the server's own text otherwise.
 */
package com.quameto.ui.fragment;

import com.android.volley.VolleyError;
import com.quameto.R;
import com.quameto.bean.BaoGuoRenList;
import com.quameto.util.Logger;
import com.quameto.util.data.DataCallback;
import com.wuba.android.lib.commons.ToastUtil;

/**
 * Answer of savesurepass: the host shows the page of the new state.
 */
class SavePassCallback implements DataCallback<BaoGuoRenList> {

    final BaoGaoShareFragment fragment;

    SavePassCallback(BaoGaoShareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void finishUpdate(BaoGuoRenList data) {
        // A null answer or a detached fragment leaves the page as it is.
        if (data != null && fragment.isAdded()) {
            fragment.mUpdateFragmentModel.updateFragment(data);
        }
    }

    @Override
    public void onError(VolleyError error) {
        Logger.debug(fragment.TAG, String.valueOf(error));
        // getString and the toast need an attached fragment, so a late failure is only logged.
        if (fragment.isAdded()) {
            ToastUtil.show(fragment.mContext, fragment.getString(R.string.toast_network_err));
        }
    }

    @Override
    public void onError(String message) {
        Logger.debug(fragment.TAG, message);
        if (fragment.isAdded()) {
            ToastUtil.show(fragment.mContext, message);
        }
    }
}
