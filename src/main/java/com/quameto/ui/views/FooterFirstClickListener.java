/*
 * Shares the app to QZone, passing the app name, a fixed share link, the share_title string and a
 * bundled drawable as the image resource.
 */
package com.quameto.ui.views;

import android.view.View;

import com.quameto.R;
import com.quameto.util.ShareUtils;

class FooterFirstClickListener implements View.OnClickListener {
    final FooterView footerView;

	FooterFirstClickListener(FooterView footerView) {
		this.footerView = footerView;
	}

	@Override
    public void onClick(View v) {
        ShareUtils.shareToQZone(footerView.getContext(), footerView.getContext().getString(R.string.app_name),
                "http://api.share.example/d/appshow/239/", footerView.getContext().getString(R.string.share_title),
                R.drawable.user_phone_no);
    }
}
