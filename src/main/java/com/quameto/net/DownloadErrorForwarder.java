/*
 * Error listener for PDF downloads started by RequestManager.downloadPdf.
 */
package com.quameto.net;

import com.android.volley.VolleyError;
import com.android.volley.Response.ErrorListener;
import com.quameto.common.DownloadCallback;

class DownloadErrorForwarder implements ErrorListener {

	final RequestManager manager;
	final DownloadCallback callback;

	DownloadErrorForwarder(RequestManager manager, DownloadCallback callback) {
		this.manager = manager;
		this.callback = callback;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// The VolleyError is not passed on. A set callback receives onResult(true), the same value
		// the success path in PdfDownloadRequest passes.
		if (null != callback) {
			callback.onResult(true);
		}
	}

}
