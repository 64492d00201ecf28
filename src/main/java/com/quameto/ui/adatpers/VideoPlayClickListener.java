/*
 * Starts playback when a row icon is tapped. It takes the item at the saved position from the
 * adapter's current list, records a play event through trackEvent, then opens the item with the
 * adapter's course type.
 */
package com.quameto.ui.adatpers;

import android.view.View;

import com.quameto.bean.video.HomeVideoItem;
import com.quameto.util.AppHelper;

class VideoPlayClickListener implements View.OnClickListener {
	final VideoDownloadAdapter outer;
	final int position;

	VideoPlayClickListener(VideoDownloadAdapter outer, int position) {
		this.outer = outer;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		HomeVideoItem item = outer.videos.get(position);
		outer.trackEvent("VideoDownload_play", true);
		AppHelper.openVideoAction(outer.context, item, outer.courseType);
	}
}
