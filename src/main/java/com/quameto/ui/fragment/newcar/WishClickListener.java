package com.quameto.ui.fragment.newcar;

import android.content.Intent;
import android.view.View;

import com.quameto.ui.activitys.BuyCarWishActivity;

/**
 * The floating wish picture of the brand page opens the car-buying wish form.
 */
class WishClickListener implements View.OnClickListener {
    final CarTypeFragment fragment;

    WishClickListener(CarTypeFragment carTypeFragment) {
        fragment = carTypeFragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            fragment.getActivity().startActivity(new Intent(fragment.getActivity(), BuyCarWishActivity.class));
        }
    }
}
