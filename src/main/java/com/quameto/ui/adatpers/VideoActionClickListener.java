/*
 * Handles taps on a video row's download and control buttons, with one instance shared by both. It
 * reads the item's state when clicked and passes it to the adapter's DownloadStateListener,
 * together with 1 for the download button or 2 for the control button. Other view ids do nothing.
 */
package com.quameto.ui.adatpers;

import android.view.View;

import com.quameto.R;
import com.quameto.bean.video.HomeVideoItem;

class VideoActionClickListener implements View.OnClickListener {
	final VideoDownloadAdapter outer;
	final HomeVideoItem item;

	VideoActionClickListener(VideoDownloadAdapter outer, HomeVideoItem item) {
		this.outer = outer;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		int state = item.getState();
		switch (v.getId()) {
		case R.id.download_button:
			outer.downloadManager.onDownloadAction(state, 1, item);
			break;
		case R.id.control_button:
			outer.downloadManager.onDownloadAction(state, 2, item);
			break;

		default:
			break;
		}
	}
}
