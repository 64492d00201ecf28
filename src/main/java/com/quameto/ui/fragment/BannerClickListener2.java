package com.quameto.ui.fragment;

import android.view.View;

import com.quameto.bean.banner.BannerData;

/**
 * Records banner taps of the kemu 1/4 dashboard; the banner adapter opens the banner itself.
 */
class BannerClickListener2 implements View.OnClickListener {

    final AbsExam1Or4Fragment fragment;

    BannerClickListener2(AbsExam1Or4Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.writeToStatistical("HomeActivity_banner_click", true);
        Object tag = view.getTag();
        if (tag instanceof BannerData) {
            fragment.writeToStatistical("HomeActivity_banner_" + ((BannerData) tag).imageid, false);
        }
    }
}
