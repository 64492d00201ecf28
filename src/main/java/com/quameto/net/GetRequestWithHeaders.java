package com.quameto.net;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;

import java.util.Map;

/**
 * A GET GsonRequest that also sends the given extra headers (RequestManager.requestWithHeaders).
 */
class GetRequestWithHeaders<T> extends GsonRequest<T> {

    final RequestManager manager;
    private final Map<String, String> extraHeaders;

    GetRequestWithHeaders(RequestManager manager, String url, Class<T> clazz, Listener<T> listener,
            ErrorListener errorListener, String cookie, Map<String, String> extraHeaders) {
        super(url, clazz, listener, errorListener, cookie);
        this.manager = manager;
        this.extraHeaders = extraHeaders;
    }

    /**
     * The extra headers are put after the shared ones and the cookie, so they win on equal names.
     */
    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = super.getHeaders();
        if (extraHeaders != null) {
            headers.putAll(extraHeaders);
        }
        return headers;
    }
}
