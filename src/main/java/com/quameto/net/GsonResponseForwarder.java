package com.quameto.net;

import com.android.a.y;

class GsonResponseForwarder implements y {

	final RequestManager manager;
	final ResultCallback callback;

	GsonResponseForwarder(RequestManager manager, ResultCallback callback) {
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
