/*
 * Click handler that calls the wish activity's addCarType with 0, the counterpart of the listeners
 * passing 1 and 2.
 */
package com.quameto.ui.activitys;

import android.view.View;

/**
 * 添加车型.
 */
class CarType0ClickListener implements View.OnClickListener{
    
    final BuyCarWishActivity activity;
    
    
    CarType0ClickListener(BuyCarWishActivity host) {
        activity = host;
    }
    
    @Override
    public void onClick(View v) {
        activity.addCarType(0);
    }
}
