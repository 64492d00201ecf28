package com.quameto.net;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;

import java.util.Map;

/**
 * A POST GsonRequest that also sends the given extra headers (RequestManager.requestWithHeaders).
 */
class PostRequestWithHeaders<T> extends GsonRequest<T> {

    final RequestManager manager;
    private final Map<String, String> extraHeaders;

    PostRequestWithHeaders(RequestManager manager, String url, Class<T> clazz, Listener<T> listener,
            ErrorListener errorListener, Map<String, String> params, String cookie, Map<String, String> extraHeaders) {
        super(url, clazz, listener, errorListener, params, cookie);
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
