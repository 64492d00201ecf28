/*
 * Passes the parsed body of a RequestManager.requestWithHeaders call to onSuccess.
 */
package com.quameto.net;

import com.android.volley.Response.Listener;

class MapResponseForwarder implements Listener {

	final RequestManager manager;
	final ResultCallback callback;

	MapResponseForwarder(RequestManager manager, ResultCallback callback) {
		this.manager = manager;
		this.callback = callback;
	}

	@Override
	public void onResponse(Object response) {
		// The raw Listener type means the value reaches the callback unchecked.
		if (callback != null) {
			this.callback.onSuccess(response);
		}
	}

}
