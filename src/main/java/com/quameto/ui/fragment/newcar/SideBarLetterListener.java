package com.quameto.ui.fragment.newcar;

import com.quameto.ui.views.SideBar;

import java.util.List;
import java.util.Map;

/**
 * Scrolls the brand list so that the touched letter's section is at the top. Each section takes
 * its header row plus its brands, and the list's own header views come first.
 */
class SideBarLetterListener implements SideBar.OnTouchingLetterChangedListener {
    final CarTypeFragment fragment;

    SideBarLetterListener(CarTypeFragment carTypeFragment) {
        fragment = carTypeFragment;
    }

    @Override
    public void onTouchingLetterChanged(String letter) {
        int position = 0;
        for (Map.Entry<String, List<com.quameto.bean.newcar.CarBrand.AllListEntity>> entry : fragment.mCurrentMaps.entrySet()) {
            if (entry.getKey().equals(letter)) {
                fragment.mBrandList.setSelection(fragment.mBrandList.getHeaderViewsCount() + position);
                return;
            }
            position += entry.getValue().size() + 1;
        }
    }
}
