/*
 * Shares a fixed link through ShareUtils.shareToWeChatCircle, with title and content texts chosen
 * by mKemuType, and logs a statistics event when sharing starts while connected. A receiver for
 * the share-result action is registered on mContext in onCreate and unregistered in onDestroy, so
 * the two calls must stay paired. notifyGetBaoGuoKaServer sends the save-pass request, and
 * SavePassCallback handles the reply.
 */
package com.quameto.ui.fragment;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import com.quameto.R;
import com.quameto.bean.BaoGuoRenList;
import com.quameto.util.ShareUtils;
import com.quameto.common.data.SimpleNetWorkModel;
import com.quameto.common.data.request.BaseRequest;
import com.wuba.android.lib.commons.ToastUtil;
import com.wuba.android.lib.network.NetworkUtils;

/**
 * 分享到朋友圈
 * 
 */
public class BaoGaoShareFragment extends AbsBaoGuoBaseListFragment {

	/**
	 * Null until onCreate. onDestroy unregisters only when it is set, so a fragment destroyed
	 * before onCreate never unregisters a receiver it did not register.
	 */
	private ShareResultReceiver mShareBroadcastReceive = null;

	@Override
	protected int getChildType() {
		return 3;
	}

	@Override
	protected void initChildView(View rootView) {
		rootView.findViewById(R.id.list_share_tv).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		switch (v.getId()) {
		case R.id.list_share_tv:
			if (NetworkUtils.isConnected(mContext)) {
				
				String strTitle = null;
				if (mKemuType == 1) {
					strTitle = getResources().getString(R.string.string_baoguo_share_title_desk);
				} else {
					strTitle = getResources().getString(R.string.string_baoguo_share_title_car_driver);
				}
				
				String strContent = null;
				if (mKemuType == 1) {
					strContent = getResources().getString(R.string.string_baoguo_share_content_desk);
				} else {
					strContent = getResources().getString(R.string.string_baoguo_share_content_car_driver);
				}
				
				 // The content is passed second and the title fourth, the same order the pass page
				 // uses for this share target.
				 ShareUtils.shareToWeChatCircle(mContext, strContent, "http://api.app.example/d/show/239/",strTitle, R.drawable.ic_launcher);
				
				if (mKemuType == 1) {
					writeToStatistical("OneAdapter_baoguo_share", false);
				} else {
					writeToStatistical("FourAdapter_baoguo_share", false);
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
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.quameto.action.notify.baoguo.share.result");
		mShareBroadcastReceive = new ShareResultReceiver(this);
		// The receiver is registered on mContext, not tied to the fragment's view, so it stays
		// active until onDestroy, including while the fragment is in the background.
		mContext.registerReceiver(mShareBroadcastReceive, intentFilter);
	}

	@Override
	public void onDestroy() {
		if (mShareBroadcastReceive != null) {
			mContext.unregisterReceiver(mShareBroadcastReceive);
		}
		super.onDestroy();
	}

	final void notifyGetBaoGuoKaServer() {
		mSimpleNetParams = new BaoGaoShareRequest(this);
		mSimpleNetParams.setTailUrl("/baoguo/savesurepass");
		mSimpleNetParams.setMethod(0);
		
		mSimpleNetWrokModel = new SavePassModel(this, mContext);
		mSimpleNetWrokModel.load(mSimpleNetParams, new SavePassCallback(this));
	}
	
	private SimpleNetWorkModel<BaoGuoRenList, BaseRequest> mSimpleNetWrokModel;
	private BaseRequest mSimpleNetParams;
	

	String TAG = BaoGaoShareFragment.class.getSimpleName();
}
