/*
 * Shows the passed-exam page: the subject name, share title and subtitle chosen by mKemuType (1
 * versus any other value), and four share icons. Each click first resolves the title and content
 * texts. If connected, it then sends the same fixed link and launcher icon to the share target
 * matching the tapped icon. When offline it shows a network-error toast, and an unmatched id does
 * nothing.
 */
package com.quameto.ui.fragment;

import android.view.View;
import android.widget.TextView;

import com.quameto.R;
import com.quameto.util.ShareUtils;
import com.wuba.android.lib.commons.ToastUtil;
import com.wuba.android.lib.network.NetworkUtils;

/**
 * 查看考试通过页
 * 
 */
public class BaoGuoResultPassExamFragment extends AbsBaoGuoBaseFragment {

	private String TAG = BaoGuoResultPassExamFragment.class.getSimpleName();

	@Override
	protected int getChildType() {
		// The child type codes differ per page: 1 login, 3 share, 4 result, 5 apply, 6 apply done
		// and 7 this page.
		return 7;
	}

	@Override
	protected void initChildView(View rootView) {
		rootView.findViewById(R.id.result_pass_share_iv_friend).setOnClickListener(this);
		rootView.findViewById(R.id.result_pass_share_iv_qq).setOnClickListener(this);
		rootView.findViewById(R.id.result_pass_share_iv_qzone).setOnClickListener(this);
		rootView.findViewById(R.id.result_pass_share_iv_weixin).setOnClickListener(this);
		String tvTitle = null;
		if (mKemuType == 1) {
			tvTitle = getResources().getString(R.string.string_baoguo_one_name);
		} else {
			tvTitle = getResources().getString(R.string.string_baoguo_four_name);
		}

		TextView tvOne = (TextView) rootView.findViewById(R.id.list_result_tv_how_to_get_bg_down);
		tvOne.setText(tvTitle);

		TextView tvShareTitle = (TextView) rootView.findViewById(R.id.result_pass_share_tv_title);
		String strShareTitle = null;
		if (mKemuType == 1) {
			strShareTitle = getResources().getString(R.string.string_baoguo_pass_one_bdb_tv_share_title);
		} else {
			strShareTitle = getResources().getString(R.string.string_baoguo_pass_four_bdb_tv_share_title);
		}
		tvShareTitle.setText(strShareTitle);

		TextView tvShareSubTitle = (TextView) rootView.findViewById(R.id.result_pass_share_tv_title_sub);
		String strShareSubTitle = null;
		if (mKemuType == 1) {
			strShareSubTitle = getResources().getString(R.string.string_baoguo_pass_one_bdb_tv_share_title_sub);
		} else {
			strShareSubTitle = getResources().getString(R.string.string_baoguo_pass_four_bdb_tv_share_title_sub);
		}
		tvShareSubTitle.setText(strShareSubTitle);

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// The texts are resolved on every click, including ids that match no case, before
		// connectivity is checked.
		String strTitle = null;
		if (mKemuType == 1) {
			strTitle = getResources().getString(R.string.string_baoguo_share_kemu_one_title);
		} else {
			strTitle = getResources().getString(R.string.string_baoguo_share_kemu_four_title);
		}

		String strContent = null;
		if (mKemuType == 1) {
			strContent = getResources().getString(R.string.string_baoguo_share_kemu_one_content);
		} else {
			strContent = getResources().getString(R.string.string_baoguo_share_kemu_four_content);
		}

		// When offline, no share call runs, whichever icon was tapped.
		if (NetworkUtils.isConnected(mContext)) {

			switch (v.getId()) {
			case R.id.result_pass_share_iv_weixin:
				ShareUtils.shareToWeChat(mContext, strTitle, "http://api.app.example/d/show/239/", strContent, R.drawable.ic_launcher);
				break;

			case R.id.result_pass_share_iv_friend:

				// This target takes the content before the link and the title after it, the
				// reverse of the other three calls, which pass the title first and the content
				// after the link.
				ShareUtils.shareToWeChatCircle(mContext, strContent, "http://api.app.example/d/show/239/", strTitle, R.drawable.ic_launcher);

				break;
			case R.id.result_pass_share_iv_qq:
				ShareUtils.shareToQQ(mContext, strTitle, "http://api.app.example/d/show/239/", strContent, R.drawable.ic_launcher);
				break;

			case R.id.result_pass_share_iv_qzone:
				ShareUtils.shareToQZone(mContext, strTitle, "http://api.app.example/d/show/239/", strContent, R.drawable.ic_launcher);
				break;

			default:
				break;
			}
		} else {
			ToastUtil.show(mContext, R.string.toast_network_err);
		}
	}
}
