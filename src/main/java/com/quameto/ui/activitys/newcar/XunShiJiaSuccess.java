/*
 * Confirmation screen shown after a successful inquiry. afterOnCreate picks the message from
 * INTNET_FROM: INTENT_TYPE_SHIJIA shows shijia_success, and any other value shows xunbiao_success.
 * Tapping back finishes the screen.
 */
package com.quameto.ui.activitys.newcar;

import android.view.View;
import android.widget.TextView;

import com.quameto.BaseActivity;
import com.quameto.R;

public class XunShiJiaSuccess extends BaseActivity{
	public static final String INTNET_FROM = "INTNET_FROM";
	@Override
	protected int getContentResId() {
		return R.layout.xunshijia_finish;
	}

	@Override
	protected String getSubTitle() {
		return "提交成功";
	}

	@Override
	protected void afterOnCreate() {
			findViewById(R.id.back).setOnClickListener(this);
        // A missing extra falls back to INTENT_TYPE_XUNJIA, which takes the xunbiao_success
        // branch.
        if (getIntent().getIntExtra(INTNET_FROM, XunShiJiaActivity.INTENT_TYPE_XUNJIA) == XunShiJiaActivity.INTENT_TYPE_SHIJIA) {
            ((TextView)(TextView) findViewById(R.id.message)).setText(R.string.shijia_success);
        }else{
            ((TextView)(TextView) findViewById(R.id.message)).setText(R.string.xunbiao_success);
        }
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;

		default:
			break;
		}
		
	}

}
