package com.quameto.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.quameto.ui.activitys.BuyCarWishActivity;

/**
 * The floating banner of the buy-car guide: opens the buy-car wish form.
 */
class BannerImageClickListener implements View.OnClickListener {

    final BuyCarGuideFragment fragment;

    BannerImageClickListener(BuyCarGuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.writeToStatistical("BuyCarGuide_banner", false);
        fragment.startActivity(new Intent(fragment.getActivity(), BuyCarWishActivity.class));
    }
}
