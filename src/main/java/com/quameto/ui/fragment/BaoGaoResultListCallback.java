/*
 * Receives the outcome of a report-list data request. A successful result is cast to BaoGuoRenList
 * and handed to the fragment's mUpdateFragmentModel. Either error form only shows the
 * R.string.error_no_data toast, using the fragment's context.
 */
package com.quameto.ui.fragment;

import com.quameto.R;
import com.quameto.bean.BaoGuoRenList;
import com.quameto.util.data.DataCallback;
import com.wuba.android.lib.commons.ToastUtil;

class BaoGaoResultListCallback implements DataCallback {
    final BaoGaoResultFragment fragment;

    BaoGaoResultListCallback(BaoGaoResultFragment baogaoresultfragment) {
        fragment = baogaoresultfragment;
    }

    public void updateList(BaoGuoRenList baoguolist) {
        fragment.mUpdateFragmentModel.updateFragment(baoguolist);
    }

    @Override
    public void finishUpdate(Object obj) {
        // The cast throws ClassCastException if finishUpdate is given anything other than a
        // BaoGuoRenList or null.
        updateList((BaoGuoRenList) obj);
    }

    @Override
    public void onError(com.android.volley.VolleyError requesterror) {
        ToastUtil.show(fragment.mContext, R.string.error_no_data);
    }

    @Override
    public void onError(String s) {
        ToastUtil.show(fragment.mContext, R.string.error_no_data);
    }
}
