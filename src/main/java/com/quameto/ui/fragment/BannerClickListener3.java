/*
 * Records banner clicks for statistics. Each click logs a generic click event first. It then logs
 * a second event whose name is built from the clicked banner's image id.
 */
package com.quameto.ui.fragment;

import android.view.View;

import com.quameto.bean.banner.BannerData;

class BannerClickListener3 implements View.OnClickListener {
    final AbsExam2or3Fragment fragment;

    BannerClickListener3(AbsExam2or3Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View mView) {
        fragment.writeToStatistical("HomeActivity_banner_click", true);
        // The view's tag must hold a BannerData, or this cast throws.
        BannerData data = (BannerData) mView.getTag();
        fragment.writeToStatistical("HomeActivity_banner_" + data.imageid, false);
        }
        
    }
