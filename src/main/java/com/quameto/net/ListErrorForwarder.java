package com.quameto.net;

import com.android.a.ad;
import com.android.a.x;

class ListErrorForwarder implements x {

	final RequestManager manager;
	final ResultCallback callback;

	ListErrorForwarder(RequestManager manager, ResultCallback callback) {
		this.manager = manager;
		this.callback = callback;
	}

	@Override
	public void a(ad error) {
		// A null error is ignored, as is any error when there is no callback.
		if (null != error) {
			if (this.callback != null) {
				this.callback.onError(error);
			}
		}
	}

}
