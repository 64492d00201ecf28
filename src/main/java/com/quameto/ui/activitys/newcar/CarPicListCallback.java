/*
 * Receives each loaded page of pictures for CarPicDetail. Every outcome clears detail.mLoading, so
 * another page can be requested. A non-empty page appends its pictures to mPicList, advances page
 * and refreshes the pager.
 */
package com.quameto.ui.activitys.newcar;

import com.android.volley.VolleyError;
import com.quameto.bean.newcar.CarPicList;
import com.quameto.util.data.DataCallback;
import com.wuba.android.lib.commons.ToastUtil;

class CarPicListCallback implements DataCallback {
    final CarPicDetail detail;

    CarPicListCallback(CarPicDetail carpicdetail) {
        detail = carpicdetail;
    }

    public void onPicListLoaded(CarPicList carpiclist) {
        detail.mLoading = false;
        if (!carpiclist.getPicList().isEmpty()) {
            // page moves only after a non-empty result. For example, page 2 returning items makes
            // the next request ask for page 3, while an empty reply asks for page 2 again.
            detail.page = 1 + detail.page;
            detail.mPicList.addAll(carpiclist.getPicList());
            detail.mPagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void finishUpdate(Object obj) {
        onPicListLoaded((CarPicList) obj);
    }

    @Override
    public void onError(VolleyError requesterror) {
        detail.mLoading = false;
        // Only a message exactly equal to "0x01" shows the network-unavailable toast; a null or
        // different message stays silent.
        if ("0x01".equals(requesterror.getMessage()))
            ToastUtil.show(((CarPicDetail) detail).mContext, "当前网络不可用，请您设置网络连接");
    }

    @Override
    public void onError(String s) {
        detail.mLoading = false;
        ToastUtil.show(((CarPicDetail) detail).mContext, s);
    }
}
