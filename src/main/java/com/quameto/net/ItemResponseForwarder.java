package com.quameto.net;

import com.android.a.y;

class ItemResponseForwarder implements y {

	final RequestManager manager;
	final ResultCallback callback;

	ItemResponseForwarder(RequestManager manager, ResultCallback callback) {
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
