package com.quameto.ui.fragment.newcar;

import android.view.View;

import com.quameto.bean.banner.BannerData;

/**
 * Counts taps on the brand page's banners (the banner adapter routes the banner's action itself).
 */
class CarTypeBannerClickListener implements View.OnClickListener {
    final CarTypeFragment fragment;

    CarTypeBannerClickListener(CarTypeFragment carTypeFragment) {
        fragment = carTypeFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.writeToStatistical("Newcar_banner_click", false);
        Object tag = view.getTag();
        if (tag instanceof BannerData) {
            fragment.writeToStatistical("Newcar_banner_" + ((BannerData) tag).imageid, false);
        }
    }
}
