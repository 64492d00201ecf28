/*
 * Shows the exam-result choice for the subject picked by mKemuType, with two actions that each
 * need a network connection. The compensation action sends the pass-status update with false and
 * logs a statistics event. The pass action opens a confirmation dialog whose buttons are wired to
 * BaoGaoResultClickListener and BaoGaoResultDialogClickListener. When offline, either action shows
 * a network-error toast.
 */
package com.quameto.ui.fragment;

import android.view.View;
import android.widget.TextView;

import com.quameto.R;
import com.quameto.bean.BaoGuoRenList;
import com.quameto.common.data.SimpleNetWorkModel;
import com.quameto.common.data.request.BaseRequest;
import com.quameto.ui.views.dialog.CustomDialog;
import com.wuba.android.lib.commons.ToastUtil;
import com.wuba.android.lib.network.NetworkUtils;

/**
 * 设置通过考试页
 * 
 */
public class BaoGaoResultFragment extends AbsBaoGuoBaseFragment{

	@Override
	protected int getChildType() {
		return 4;
	}

	@Override
	protected void initChildView(View rootView) {
		rootView.findViewById(R.id.list_result_tv_check_pass).setOnClickListener(this);
		rootView.findViewById(R.id.list_result_tv_check_peifu).setOnClickListener(this);

		String tvTitle = null;
		if (mKemuType == 1) {
			tvTitle = getResources().getString(R.string.string_baoguo_one_name);
		} else {
			tvTitle = getResources().getString(R.string.string_baoguo_four_name);
		}

		TextView tvOne = (TextView) rootView.findViewById(R.id.list_result_tv_how_to_get_bg_down);
		tvOne.setText(tvTitle);
	}

	/**
	 * Repeats the connectivity check, so any caller gets the offline toast instead of a request.
	 * The request and model are kept in fields, and BaoGaoResultListCallback receives the reply.
	 */
	final void notifyExamStatusToServer(boolean p) {
		
		if(NetworkUtils.isConnected(mContext)) {
			mSimpleNetParams = new BaoGaoResultStatusRequest(this, p);
			mSimpleNetParams.setTailUrl("/baoguo/updatesurepassstatus");
			mSimpleNetParams.setMethod(0);
			mSimpleNetWrokModel = new BaoGaoResultListRequest(this, mContext);
			mSimpleNetWrokModel.load(mSimpleNetParams, new BaoGaoResultListCallback(this));
		} else {
			ToastUtil.show(mContext, R.string.toast_network_err);
		}
	}
	
	private SimpleNetWorkModel<BaoGuoRenList, BaseRequest> mSimpleNetWrokModel;
	private BaseRequest mSimpleNetParams;
	
	@Override
	public void onClick(View v) {
		super.onClick(v);

		switch (v.getId()) {
		case R.id.list_result_tv_check_peifu:
			if(NetworkUtils.isConnected(mContext)) {
				// The request starts before the statistics write, and p is false on this path.
				notifyExamStatusToServer(false);
				if (mKemuType == 1) {
					writeToStatistical("OneAdapter_baoguo_peifu", false);
				} else {
					writeToStatistical("FourAdapter_baoguo_peifu", false);
				}
			} else {
				ToastUtil.show(mContext, R.string.toast_network_err);
			}
			break;

		case R.id.list_result_tv_check_pass:
			if(NetworkUtils.isConnected(mContext)) {
				showConfirmPassExamDialog();
			} else {
				ToastUtil.show(mContext, R.string.toast_network_err);
			}
			break;

		default:
			break;
		}
	}

	private String TAG = BaoGaoResultFragment.class.getSimpleName();

	/**
	 * By their texts, the left button is the no choice and the right button the yes choice. The
	 * dialog is built on getActivity() rather than mContext.
	 */
	private void showConfirmPassExamDialog() {
		CustomDialog dialog = new CustomDialog(getActivity());
		dialog.setTitle(R.string.string_baoguo_check_peifu_dialog_title);
		dialog.setLeftButtonText(R.string.string_baoguo_check_peifu_dialog_btn_no);
		dialog.setRightButtonText(R.string.string_baoguo_check_peifu_dialog_btn_yes);
		dialog.setMessage(R.string.string_baoguo_onw_check_peifu_dialog_message);

		dialog.setOnRightClickListener(new BaoGaoResultClickListener(this));
		dialog.setOnLeftClickListener(new BaoGaoResultDialogClickListener(this));
		dialog.show();
	}
}
