/*
 * Receives the platform chosen in ShareDialog and sends the coach share there through ShareUtils,
 * with the url and content fixed when the listener was built and a title read from resources on
 * each call.
 */
package com.quameto.ui.activitys.supercoach;

import com.quameto.R;
import com.quameto.ui.views.ShareDialog;
import com.quameto.util.ShareUtils;

/**
 * The share target picked for "my coach": shares the coach text and link there.
 */
class ShareConfirmListener implements ShareDialog.OnShareListener {

	final ShareClickListener parent;

	final String url;

	final String content;

	ShareConfirmListener(ShareClickListener parent, String url, String content) {
		this.parent = parent;
		this.url = url;
		this.content = content;
	}

	@Override
	public void onShare(String platform) {
		// The activity is reached through the parent ShareClickListener rather than stored here.
		MyCoachActivity activity = parent.activity;
		String title = activity.getString(R.string.txt_share_coach_title);
		// Calling equals on the constant keeps a null platform from throwing; a null or unknown
		// platform matches no branch and nothing is shared.
		if (ShareUtils.PLATFORM_WECHAT.equals(platform)) {
			ShareUtils.shareToWeChat(activity, content, url, title, R.drawable.ic_launcher);
		} else if (ShareUtils.PLATFORM_WECHAT_CIRCLE.equals(platform)) {
			ShareUtils.shareToWeChatCircle(activity, content, url, title, R.drawable.ic_launcher);
		} else if (ShareUtils.PLATFORM_QQ.equals(platform)) {
			ShareUtils.shareToQQ(activity, content, url, title, R.drawable.ic_launcher);
		} else if (ShareUtils.PLATFORM_QZONE.equals(platform)) {
			ShareUtils.shareToQZone(activity, content, url, title, R.drawable.ic_launcher);
		}
	}
}
