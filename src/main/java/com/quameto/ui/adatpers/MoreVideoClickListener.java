/*
 * Opens MoreVideoDownloadActivity when the trailing entry of a VideoDownloadAdapter list is
 * tapped. It reads the kemu type from the item's action, whose extparam must be a
 * VideoActionParam, and sets the "is_form_old" flag to true.
 */
package com.quameto.ui.adatpers;

import android.content.Intent;
import android.view.View;

import com.quameto.bean.video.HomeVideoItem;
import com.quameto.bean.video.VideoActionParam;
import com.quameto.ui.activitys.MoreVideoDownloadActivity;

class MoreVideoClickListener implements View.OnClickListener {
	final VideoDownloadAdapter outer;
	final HomeVideoItem item;

	MoreVideoClickListener(VideoDownloadAdapter outer, HomeVideoItem item) {
		this.outer = outer;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(outer.context, MoreVideoDownloadActivity.class);
		intent.putExtra("kemuType", ((VideoActionParam) (item.getAction().getExtparam()))
				.getKemutype());
		intent.putExtra("is_form_old", true);
		outer.context.startActivity(intent);
	}
}
