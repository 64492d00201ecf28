/*
 * Success listener for RequestManager.request that hands the Gson-parsed body to the callback.
 */
package com.quameto.net;

import com.android.volley.Response.Listener;

class GsonResponseForwarder implements Listener {

	final RequestManager manager;
	final ResultCallback callback;

	GsonResponseForwarder(RequestManager manager, ResultCallback callback) {
		this.manager = manager;
		this.callback = callback;
	}

	@Override
	public void onResponse(Object response) {
		if (callback != null) {
			this.callback.onSuccess(response);
		}
	}

}
