/*
 * One callback is made per tab request, holding that tab's position key. The result is stored in
 * mJiaoche, mSUV or mMPV, and it replaces the shown list only if that tab is still checked, so a
 * late answer for a tab the user has left does not overwrite the current list.
 */
package com.quameto.ui.fragment.newcar;

import android.view.View;
import android.widget.CompoundButton;

import com.android.volley.VolleyError;
import com.quameto.bean.newcar.HotCarType;
import com.quameto.util.data.DataCallback;
import com.wuba.android.lib.commons.ToastUtil;

/**
 * Keeps the loaded list of one level tab (so switching back shows it without a new request) and
 * shows it if that tab is still the checked one.
 */
class HotSaleCallback implements DataCallback<HotCarType> {
    final HotSaleFragment fragment;
    final String position;

    HotSaleCallback(HotSaleFragment hotSaleFragment, String position) {
        fragment = hotSaleFragment;
        this.position = position;
    }

    @Override
    public void finishUpdate(HotCarType data) {
        // A null answer or null list leaves the tab's stored data unchanged.
        if (data == null || data.getClist() == null) {
            return;
        }
        // Any position other than JIAOCHE or SUV is stored as MPV.
        if (TabRadioChangeListener.JIAOCHE.equals(position)) {
            fragment.mJiaoche = data;
        } else if (TabRadioChangeListener.SUV.equals(position)) {
            fragment.mSUV = data;
        } else {
            fragment.mMPV = data;
        }
        View root = fragment.getView();
        // The tab is found by the id from TabRadioChangeListener.tabId; without a view nothing is
        // shown, but the data is still stored for later.
        View tab = root == null ? null : root.findViewById(TabRadioChangeListener.tabId(position));
        if (tab instanceof CompoundButton && ((CompoundButton) tab).isChecked()) {
            fragment.notiFyListView(data);
        }
    }

    @Override
    public void onError(VolleyError error) {
        if (fragment.getActivity() != null) {
            ToastUtil.show(fragment.getActivity(), "当前网络不可用，请您设置网络连接");
        }
    }

    @Override
    public void onError(String message) {
        if (fragment.getActivity() != null) {
            ToastUtil.show(fragment.getActivity(), message);
        }
    }
}
