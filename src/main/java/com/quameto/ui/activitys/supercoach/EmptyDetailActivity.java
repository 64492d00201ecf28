/*
 * Placeholder detail screen titled "详情". It only inflates its layout and does no setup after
 * creation.
 */
package com.quameto.ui.activitys.supercoach;

import com.quameto.BaseActivity;
import com.quameto.R;

/**
 * 空的教练详情
 *
 */
public class EmptyDetailActivity extends BaseActivity {

	@Override
	protected int getContentResId() {
		return R.layout.activity_empty_detail;
	}

	@Override
	protected void afterOnCreate() {
		
	}

	@Override
	protected String getSubTitle() {
		return "详情";
	}
}
