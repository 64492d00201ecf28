package com.quameto.net;

import com.android.a.ad;
import com.android.a.x;
import com.quameto.common.DownloadCallback;

class DownloadErrorForwarder implements x {

	final RequestManager manager;
	final DownloadCallback callback;

	DownloadErrorForwarder(RequestManager manager, DownloadCallback callback) {
		this.manager = manager;
		this.callback = callback;
	}

	@Override
	public void a(ad error) {
		// Reports true on error as well, the same value PdfDownloadRequest passes on success.
		if (null != callback) {
			callback.onResult(true);
		}
	}

}
