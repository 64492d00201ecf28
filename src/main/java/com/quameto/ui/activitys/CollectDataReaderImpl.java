/*
 * Callback for reading the stored favourites list, used to decide whether the current page is
 * already collected and to set the favourite icon to match. An empty list and a parse error both
 * show the unselected icon.
 */
package com.quameto.ui.activitys;

import android.content.Context;

import com.quameto.R;
import com.quameto.bean.LocationJsonData;
import com.quameto.bean.collect.CollectDataReader;
import com.quameto.util.AppHelper;

import java.util.ArrayList;

/**
 * 读取收藏信息
 */

class CollectDataReaderImpl extends CollectDataReader {
	final WebViewNormalActivity activity;

	CollectDataReaderImpl(final WebViewNormalActivity activity, final Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void onDataParseSuccess(ArrayList<LocationJsonData> dataList) {
		// Without share info there is no type to match against, so the flag and icon are left as
		// they are.
		if (activity.mInfo == null || dataList == null) {
			return;
		}
		activity.isCollected = false;
		String myUrl = AppHelper.removeWhitespace(activity.url);
		for (LocationJsonData data : dataList) {
			String collectedUrl = AppHelper.removeWhitespace(data.getId());
			String ztype = data.getType();
			// An entry matches only when its whitespace-stripped id equals the page's stripped URL
			// and its type equals the share info's class name.
			if (collectedUrl.equals(myUrl) && ztype.equals(activity.mInfo.getClass().getName())) {
				activity.isCollected = true;
				break;
			}
		}
		if (activity.mCollectView != null) {
			activity.mCollectView.setImageRes(activity.isCollected ? R.drawable.collect_detail : R.drawable.collect_detail_unselect);
		}
	}

	@Override
	protected void onDataEmpty() {
		if (activity.mCollectView != null) {
			activity.mCollectView.setImageRes(R.drawable.collect_detail_unselect);
		}
	}

	@Override
	protected void onDataParseError() {
		if (activity.mCollectView != null) {
			activity.mCollectView.setImageRes(R.drawable.collect_detail_unselect);
		}
	}

}
