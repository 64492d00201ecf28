package com.quameto.ui.fragment;

import android.view.View;

import com.quameto.bean.banner.BannerData;

/**
 * Records banner taps of the school lists and of the licence page; the banner adapter opens the
 * banner itself.
 */
class BannerClickListener implements View.OnClickListener {

    final BaseFragment fragment;

    BannerClickListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        String prefix = fragment instanceof NaBenFragment ? "Licence_banner" : "School_banner";
        fragment.writeToStatistical(prefix + "_click", false);
        Object tag = view.getTag();
        if (tag instanceof BannerData) {
            fragment.writeToStatistical(prefix + "_" + ((BannerData) tag).imageid, false);
        }
    }
}
