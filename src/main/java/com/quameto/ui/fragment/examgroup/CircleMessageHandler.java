package com.quameto.ui.fragment.examgroup;

import android.os.Handler;
import android.os.Message;

import com.quameto.bean.examgroup.CircleItemInfoWrapper;

class CircleMessageHandler extends Handler {
	final GroupOldListFragment fragment;

	CircleMessageHandler(GroupOldListFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		// Messages without obj, or before the current tab's list has loaded, are ignored; the new
		// article is prepended to the current tab's list.
		if (msg.obj != null && fragment.getArticles(fragment.mCurType) != null && fragment.mCircleAdapter != null) {
			CircleItemInfoWrapper wrapper = (CircleItemInfoWrapper) msg.obj;
			fragment.getArticles(fragment.mCurType).add(0, wrapper.getAriticle());
			fragment.mCircleAdapter.setData(fragment.getArticles(fragment.mCurType));
			// Missing circle info counts as more pages available.
			fragment.lvCircleContainer.getPullableView()
					.setHasMore(fragment.getCircleInfo(fragment.mCurType) == null || !fragment.getCircleInfo(fragment.mCurType).isLastpage());
		}
	}
}
