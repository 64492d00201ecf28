/*
 * Price-inquiry variant of the form screen. It sets the query type before the shared setup, so the
 * base screen shows the price-inquiry texts.
 */
package com.quameto.ui.activitys.driveandprice;

import com.quameto.R;

public class LowPrice extends FreeDriveAndLowPrice {

    @Override
    protected String getSubTitle() {
        return getResources().getString(R.string.act_low_price_finder);
    }

    @Override
    protected void afterOnCreate() {
        // Must come before super.afterOnCreate, which reads mQueryType in initView.
        mQueryType = INTENT_TYPE_XUNJIA;
        super.afterOnCreate();
    }
}
