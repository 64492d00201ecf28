/*
 * Shows a read-only summary of a submitted compensation request: the subject name, phone number,
 * payout account and application time from the base fragment's fields. A status title, status tip
 * and button label are chosen by mPeiFuStatus. When there is no payout account, its row and
 * divider are hidden.
 */
package com.quameto.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quameto.R;

public class BaoGaoResultApplyDoneFragment extends AbsBaoGuoBaseFragment {

	@Override
	protected int getChildType() {
		return 6;
	}

	@Override
	protected void initChildView(View rootView) {
		String tvOne = null;
		if (mKemuType == 1) {
			tvOne = getResources().getString(R.string.string_baoguo_one_name);
		} else {
			tvOne = getResources().getString(R.string.string_baoguo_four_name);
		}

		mTvBaoGuoKaDown = (TextView) rootView.findViewById(R.id.list_result_tv_how_to_get_bg_down);
		mTvBaoGuoKaDown.setText(tvOne);

		mTvPeiFuStatus = (TextView) rootView.findViewById(R.id.list_result_submit_done_tv_peifu_status);
		mTvPeiFuStatusTip = (TextView) rootView.findViewById(R.id.list_result_submit_done_tv_peifu_status_tip);
		mTvPhoneNum = (TextView) rootView.findViewById(R.id.list_result_submit_done_tv_phone_num);
		mTvZfbAccount = (TextView) rootView.findViewById(R.id.list_result_submit_done_tv_zfb_account);
		mTvApplyTime = (TextView) rootView.findViewById(R.id.list_result_submit_done_tv_apply_time);

		mTvApply = (TextView) rootView.findViewById(R.id.list_result_submit_done_tv_apply);

		// Only codes 7 to 10 change these three views. Code 7 gets the success texts and the
		// look-at-application label, while 8, 9 and 10 get the failure, waiting and
		// pronounced-failure texts with the go-to-apply label. Any other code, such as 0, leaves
		// the layout defaults untouched.
		switch (mPeiFuStatus) {
		case 7:
			mTvPeiFuStatus.setText(getResources().getString(R.string.string_baoguo_peifu_status_txt_success));
			mTvPeiFuStatusTip.setText(getResources().getString(R.string.string_baoguo_check_peifuicon_tip_success));
			mTvApply.setText(R.string.string_baoguo_check_peifuicon_btn_done_lookapply);
			break;

		case 8:
			mTvPeiFuStatus.setText(getResources().getString(R.string.string_baoguo_peifu_status_txt_fail));
			mTvPeiFuStatusTip.setText(getResources().getString(R.string.string_baoguo_check_peifuicon_tip_refuse));
			mTvApply.setText(R.string.string_baoguo_check_peifuicon_btn_done_gotoapply);
			break;

		case 9:
			mTvPeiFuStatus.setText(getResources().getString(R.string.string_baoguo_peifu_status_txt_no_check));
			mTvPeiFuStatusTip.setText(getResources().getString(R.string.string_baoguo_check_peifuicon_tip_waitting));
			mTvApply.setText(R.string.string_baoguo_check_peifuicon_btn_done_gotoapply);
			break;

		case 10:
			mTvPeiFuStatus.setText(getResources().getString(R.string.string_baoguo_peifu_status_txt_pronounce_fail));
			mTvPeiFuStatusTip.setText(getResources().getString(R.string.string_baoguo_check_peifuicon_tip_pronounce_refuse));
			mTvApply.setText(R.string.string_baoguo_check_peifuicon_btn_done_gotoapply);
			break;
        default:
            break;
		}

		// These fields are passed to setText even when null, and a TextView shows null text as
		// empty.
		mTvPhoneNum.setText(mPhoneNum);
		mTvZfbAccount.setText(mZFBAccount);
		mTvApplyTime.setText(mApplyTime);

		// Null and empty are handled alike, so an account of "" hides the row just as null does.
		// Each view lookup is null-checked, so a layout that lacks the row or the divider is
		// simply skipped.
		if (mZFBAccount == null || mZFBAccount.length() == 0) {
			RelativeLayout relativeLayout = (RelativeLayout) rootView.findViewById(R.id.list_result_submit_done_layout_zfb);
			if (relativeLayout != null) {
				relativeLayout.setVisibility(View.GONE);
			}

			View zfbLine = rootView.findViewById(R.id.list_result_submit_done_line_zfb);
			if (zfbLine != null) {
				zfbLine.setVisibility(View.GONE);
			}
		}
	}

	TextView mTvBaoGuoKaDown;

	TextView mTvPeiFuStatus;
	TextView mTvPeiFuStatusTip;
	TextView mTvPhoneNum;
	TextView mTvZfbAccount;
	TextView mTvApplyTime;

	TextView mTvApply;
}
