/*
 * Passes a failure of RequestManager.upload to the ResultCallback's onError.
 */
package com.quameto.net;

import com.android.volley.VolleyError;
import com.android.volley.Response.ErrorListener;

class ListErrorForwarder implements ErrorListener {

	final RequestManager manager;
	final ResultCallback callback;

	ListErrorForwarder(RequestManager manager, ResultCallback callback) {
		this.manager = manager;
		this.callback = callback;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// A null error or a null callback both end the call with nothing reported.
		if (null != error) {
			if (this.callback != null) {
				this.callback.onError(error);
			}
		}
	}

}
