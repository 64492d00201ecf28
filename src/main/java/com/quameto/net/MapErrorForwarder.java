package com.quameto.net;

import com.android.a.ad;
import com.android.a.x;

/**
 * Passes errors to onError; a null callback drops them.
 */
class MapErrorForwarder implements x {

	final RequestManager manager;
	final ResultCallback callback;

	MapErrorForwarder(RequestManager manager, ResultCallback callback) {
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
