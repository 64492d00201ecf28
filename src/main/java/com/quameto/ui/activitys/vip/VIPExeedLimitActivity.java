/*
 * Shows the over-limit screen: its layout and title come from resources, and its one button's
 * clicks go to an ExceedLimitClickListener built with this activity.
 */
package com.quameto.ui.activitys.vip;

import com.quameto.BaseActivity;
import com.quameto.R;

public class VIPExeedLimitActivity extends BaseActivity {

    @Override
    protected void afterOnCreate() {
        findViewById(R.id.id_btn_exeed_vip_limit).setOnClickListener(new ExceedLimitClickListener(this));
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_vip_exeed_limit;
    }

    @Override
    protected String getSubTitle() {
        return getString(R.string.exeed_limit_title);
    }
}
