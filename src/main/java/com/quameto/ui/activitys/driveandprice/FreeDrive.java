/*
 * Test-drive variant of the form screen. It sets the query type before the shared setup runs, so
 * the base screen shows the test-drive texts.
 */
package com.quameto.ui.activitys.driveandprice;

import com.quameto.R;

public class FreeDrive extends FreeDriveAndLowPrice {

    @Override
    protected String getSubTitle() {
        return getResources().getString(R.string.act_free_drive_finder);
    }

    @Override
    protected void afterOnCreate() {
        // Must come before super.afterOnCreate, because initView reads mQueryType to pick the
        // title, info text and banner.
        mQueryType = INTENT_TYPE_SHIJIA;
        super.afterOnCreate();
    }
}
