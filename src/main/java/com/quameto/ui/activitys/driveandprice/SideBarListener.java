package com.quameto.ui.activitys.driveandprice;

import com.quameto.ui.views.SideBar;

import java.util.List;
import java.util.Map;

/**
 * Scrolls the brand picker so that the touched letter's section is at the top. Each section takes
 * its header row plus its brands.
 * @see SelectCarBrand
 */
class SideBarListener implements SideBar.OnTouchingLetterChangedListener {
    final SelectCarBrand selectBrand;

    SideBarListener(SelectCarBrand selectCarBrand) {
        selectBrand = selectCarBrand;
    }

    @Override
    public void onTouchingLetterChanged(String letter) {
        int position = 0;
        for (Map.Entry<String, List<com.quameto.bean.newcar.CarBrand.AllListEntity>> entry : selectBrand.mCurrentMaps.entrySet()) {
            if (entry.getKey().equals(letter)) {
                selectBrand.mBrandList.setSelection(selectBrand.mBrandList.getHeaderViewsCount() + position);
                return;
            }
            position += entry.getValue().size() + 1;
        }
    }
}
