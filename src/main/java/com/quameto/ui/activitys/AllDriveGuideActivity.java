/*
 * Shows a buy-car guide as the page content: getContentResId supplies the layout, afterOnCreate
 * adds a BuyCarGuideFragment with "306" as its "url" argument into ll_container, and getSubTitle
 * gives the title.
 */
package com.quameto.ui.activitys;

import android.os.Bundle;

import com.quameto.BaseActivity;
import com.quameto.R;
import com.quameto.ui.fragment.BuyCarGuideFragment;

public class AllDriveGuideActivity extends BaseActivity {
    @Override
    protected int getContentResId() {
        return R.layout.activity_cosmetology_guide;
    }

    @Override
    protected void afterOnCreate() {
        BuyCarGuideFragment mBuyCarGuideFragment = new BuyCarGuideFragment();
        Bundle args = new Bundle();
        args.putString("url", "306");
        mBuyCarGuideFragment.setArguments(args);
        // The fragment is not added to the back stack, so Back leaves the activity instead of
        // removing the fragment.
        getSupportFragmentManager().beginTransaction().add(R.id.ll_container, mBuyCarGuideFragment).disallowAddToBackStack().commit();
    }

    @Override
    protected String getSubTitle() {
        return "购车指南";
    }

}
