/*
 * Passes a failure of RequestManager.postWithParams to the ResultCallback's onError.
 */
package com.quameto.net;

import com.android.volley.VolleyError;
import com.android.volley.Response.ErrorListener;

class FormErrorForwarder implements ErrorListener {

	final RequestManager manager;
	final ResultCallback callback;

	FormErrorForwarder(RequestManager manager, ResultCallback callback) {
		this.manager = manager;
		this.callback = callback;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// Nothing happens when no callback was given.
		if (this.callback != null) {
			this.callback.onError(error);
		}
	}

}
