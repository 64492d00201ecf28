/*
 * Volley error listener that still starts the download when the image fetch fails, passing an
 * empty file name where the success path passes the saved file's name.
 */
package com.quameto.ui.activitys;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quameto.util.DownloadManager;

class ImageDownloadErrorCallback implements Response.ErrorListener {

	final WebViewNormalActivity activity;
	final String url;

	ImageDownloadErrorCallback(final WebViewNormalActivity activity, final String url) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	public void onErrorResponse(VolleyError arg0) {
		DownloadManager.getInstance().startDownload(url, "");
	}
}
