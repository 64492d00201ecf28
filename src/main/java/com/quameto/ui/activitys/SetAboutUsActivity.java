/*
 * Shows the about-us screen: its title comes from the person_menu_about_us string, and its only
 * changing content, set once in afterOnCreate, is the app version name that DeviceUtil reports.
 */
package com.quameto.ui.activitys;

import android.view.View;
import android.widget.TextView;

import com.quameto.BaseActivity;
import com.quameto.R;
import com.wuba.android.lib.commons.DeviceUtil;

/**
 * 关于我们
 */
public class SetAboutUsActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTvVersion;

    @Override
    protected int getContentResId() {
        return R.layout.about_us_layout;
    }

    @Override
    protected String getSubTitle() {
        return getResources().getString(R.string.person_menu_about_us);
    }

    @Override
    protected void afterOnCreate() {
        mTvVersion = (TextView) findViewById(R.id.tv_version);
        mTvVersion.setText(DeviceUtil.getVersionName(this));
    }
}
