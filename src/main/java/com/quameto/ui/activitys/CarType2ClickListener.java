/*
 * Click handler that calls the wish activity's addCarType with 2, the counterpart of the listeners
 * passing 0 and 1.
 */
package com.quameto.ui.activitys;

import android.view.View;

/**
 * 添加车型.
 */
class CarType2ClickListener implements View.OnClickListener {

    final BuyCarWishActivity activity;
    
    
    CarType2ClickListener(BuyCarWishActivity host) {
        activity = host;
    }
    
    @Override
    public void onClick(View v) {
        activity.addCarType(2);
    }
}
