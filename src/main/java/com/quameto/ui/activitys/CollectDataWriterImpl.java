/*
 * Receives the result of adding or removing a favourite for the page's share info, then updates
 * the collected flag and icon, toasts, and clears the in-progress flag.
 */
package com.quameto.ui.activitys;

import android.content.Context;

import com.quameto.R;
import com.quameto.bean.collect.CollectDataWriter;
import com.quameto.bean.video.JsShareInfo;
import com.wuba.android.lib.commons.ToastUtil;

/**
 * 收藏或删除收藏回调
 */

class CollectDataWriterImpl extends CollectDataWriter<JsShareInfo> {
	final WebViewNormalActivity activity;
	CollectDataWriterImpl(final WebViewNormalActivity activity, final Context context, final JsShareInfo dataLocation) {
		super(context, dataLocation);
		this.activity = activity;
	}

	@Override
	protected void onDataProcessFailure() {
		ToastUtil.show(activity, "收藏失败");
		activity.isCollecting = false;
	}

	@Override
	protected void onDataProcessSuccess(boolean result) {
		// A true result means a favourite was removed, so the page is now uncollected; false means
		// it was added.
		activity.isCollected = !result;
		activity.mCollectView.setImageRes(activity.isCollected ? R.drawable.collect_detail : R.drawable.collect_detail_unselect);
		// 提示用户是否收藏成功显示
		ToastUtil.show(activity, result ? "取消收藏成功" : "收藏成功");
		activity.isCollecting = false;
	}

}
