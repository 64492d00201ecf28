package com.quameto.net;

import com.android.a.y;

/**
 * Passes the response to onSuccess; a null callback drops it.
 */
class ListResponseForwarder implements y {

	final RequestManager manager;
	final ResultCallback callback;

	ListResponseForwarder(RequestManager manager, ResultCallback callback) {
		this.manager = manager;
		this.callback = callback;
	}

	@Override
	public void a(Object response) {
		if (callback != null) {
			this.callback.onSuccess(response);
		}
	}

}
