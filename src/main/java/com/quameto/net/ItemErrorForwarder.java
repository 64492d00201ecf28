package com.quameto.net;

import com.android.a.ad;
import com.android.a.x;

class ItemErrorForwarder implements x {

	final RequestManager manager;
	final ResultCallback callback;

	ItemErrorForwarder(RequestManager manager, ResultCallback callback) {
		this.manager = manager;
		this.callback = callback;
	}

	@Override
	public void a(ad error) {
		if (this.callback != null) {
			this.callback.onError(error);
		}
	}

}
