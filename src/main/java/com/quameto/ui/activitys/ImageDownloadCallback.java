/*
 * Volley success listener for an image fetched ahead of a download: it saves the bitmap under the
 * given file name, then starts the download of the URL under that same name.
 */
package com.quameto.ui.activitys;

import android.graphics.Bitmap;
import android.util.Log;

import com.android.volley.Response;
import com.quameto.util.DownloadManager;
import com.quameto.util.FileUtils;

class ImageDownloadCallback  implements Response.Listener<Bitmap> {
	final WebViewNormalActivity activity;
	final String fileName;
	final String downloadUrl;

	ImageDownloadCallback(final WebViewNormalActivity activity, final String fileName, final String downloadUrl) {
		this.activity = activity;
		this.fileName = fileName;
		this.downloadUrl = downloadUrl;
	}

	@Override
	public void onResponse(Bitmap response) {
		Log.i("vincent", "imageRequest onResponse begin");
		FileUtils.saveBitmap(activity.mContext, response, fileName);
		DownloadManager.getInstance().startDownload(downloadUrl, fileName);
	}
}
