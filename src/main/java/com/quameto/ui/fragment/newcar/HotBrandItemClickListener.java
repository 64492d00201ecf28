package com.quameto.ui.fragment.newcar;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on a hot brand in the header grid loads that brand's series into the drawer, as a tap
 * in the letter list does.
 */
class HotBrandItemClickListener implements AdapterView.OnItemClickListener {
    final CarTypeFragment fragment;

    HotBrandItemClickListener(CarTypeFragment carTypeFragment) {
        fragment = carTypeFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position >= 0 && position < fragment.mHotList.size()) {
            fragment.onBrandClick(fragment.mHotList.get(position));
        }
    }
}
