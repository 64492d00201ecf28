/*
 * Opens the share dialog for the bound coach. The share text is built from the coach's name and a
 * fixed URL, both taken from string resources, and ShareConfirmListener receives them when the
 * dialog is confirmed.
 */
package com.quameto.ui.activitys.supercoach;

import android.view.View;

import com.quameto.R;
import com.quameto.ui.views.ShareDialog;

class ShareClickListener implements View.OnClickListener{

	final MyCoachActivity activity;
	
	ShareClickListener(MyCoachActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// coach data may not have been loaded yet
		if (activity.mData == null || activity.mData.baseinfo == null) {
			return;
		}
		String content = activity.getString(R.string.txt_share_coach, activity.mData.baseinfo.name);
		String url = activity.getString(R.string.txt_share_coach_url);
		ShareDialog dialog = new ShareDialog(activity, new ShareConfirmListener(this, url, content));
		dialog.show();
	}
}
