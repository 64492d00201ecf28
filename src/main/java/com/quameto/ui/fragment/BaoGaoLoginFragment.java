/*
 * Shows a login prompt whose title depends on mKemuType: 1 picks the desk text and any other value
 * picks the car-driver text. Tapping the login button while connected opens the account login
 * screen and records a statistics event whose name prefix also follows mKemuType. When offline,
 * the tap shows a network-error toast instead.
 */
package com.quameto.ui.fragment;

import android.view.View;
import android.widget.TextView;

import com.quameto.R;
import com.quameto.account.AccountManager;
import com.wuba.android.lib.commons.ToastUtil;
import com.wuba.android.lib.network.NetworkUtils;

/**
 * 通用登陆页
 * 
 */
public class BaoGaoLoginFragment extends AbsBaoGuoBaseListFragment {

	@Override
	protected int getChildType() {
		return 1;
	}

	@Override
	protected void initChildView(View rootView) {
		rootView.findViewById(R.id.list_to_login_tv_login).setOnClickListener(this);
		String tvTitle = null;
		if (mKemuType == 1) {
			tvTitle = getResources().getString(R.string.string_baoguo_login_state_txt_desk);
		} else {
			tvTitle = getResources().getString(R.string.string_baoguo_login_state_txt_car_driver);
		}
		TextView tv = (TextView) rootView.findViewById(R.id.list_to_login_tv_title);
		tv.setText(tvTitle);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		switch (v.getId()) {
		case R.id.list_to_login_tv_login:
			// The login screen is launched before the statistics write, so the event is recorded
			// on every connected tap, whether or not the login later succeeds.
			if (NetworkUtils.isConnected(mContext)) {
				AccountManager.getInstance(mContext).startLoginActivity();
				if (mKemuType == 1) {
					writeToStatistical("OneAdapter_baoguo_login", false);
				} else {
					writeToStatistical("FourAdapter_baoguo_login", false);
				}
			} else {
				ToastUtil.show(mContext, R.string.toast_network_err);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	private String TAG = BaoGaoLoginFragment.class.getSimpleName();
}
