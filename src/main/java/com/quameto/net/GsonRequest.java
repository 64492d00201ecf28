/*
 * Volley request that decodes a JSON response into a given class with Gson and hands it to a
 * listener. The first constructor builds a GET, and the second builds a POST whose map becomes
 * Volley's form body through getParams. Both share init, which sets a 15 second timeout with no
 * retries. Headers are built per send from AppHelper and the cookie string.
 */
package com.quameto.net;

import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.google.gson.JsonSyntaxException;
import com.quameto.util.AppHelper;
import com.quameto.util.Logger;
import com.wuba.android.lib.commons.LogUtil;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class GsonRequest<T> extends Request<T> {
	private com.google.gson.Gson gson;
	private final Map<String, String> headers;
	private Class<T> clazz;
	private Listener<T> listener;
	private Map<String, String> params;

	/** Charset for request. */
	private static final String PROTOCOL_CHARSET = "UTF-8";

	/** Content type for request. */
	private static final String PROTOCOL_CONTENT_TYPE = String.format("application/json; charset=%s",
			PROTOCOL_CHARSET);
	/**
	 * Set before either constructor body runs, so init sees 15000 ms. With 0 retries, each request
	 * gets a single 15 second attempt.
	 */
	private int timeoutMs = 15000;
	private String cookie;

	/**
	 * Make a GET request and return a parsed object from JSON.
	 * 
	 * @param url
	 *            URL of the request to make
	 * @param clazz
	 *            Relevant class object, for Gson's reflection
	 */
	public GsonRequest(String url, Class<T> clazz, Listener<T> listener, ErrorListener errorListener,
			String cookie) {
		super(0, url, errorListener);
		this.cookie = cookie;
		headers = new HashMap<String, String>();
		LogUtil.debug("GsonRequest", "url = " + url);
		init(clazz, listener);
	}

	/**
	 * for post request.
	 * 
	 * @param params
	 *            post params
	 */
	public GsonRequest(String url, Class<T> clazz, Listener<T> listener, ErrorListener errorListener,
			Map<String, String> params, String cookie) {
		super(1, url, errorListener);
		this.cookie = cookie;
		this.headers = new HashMap<String, String>();
		init(clazz, listener);
		this.params = params;
	}

	private void init(Class<T> clazz, Listener<T> listener) {
		gson = new com.google.gson.Gson();
		this.clazz = clazz;
		this.listener = listener;
		setRetryPolicy(new DefaultRetryPolicy(timeoutMs, 0, 1.0f));
	}

	@Override
	protected Response<T> parseNetworkResponse(NetworkResponse response) {
		try {
			// The charset comes from the response's Content-Type, and Volley's HttpHeaderParser
			// falls back to ISO-8859-1 when none is named.
			String json = new String(response.data, com.android.volley.toolbox.HttpHeaderParser.parseCharset(response.headers));

			return Response.success(gson.fromJson(json, clazz),
					com.android.volley.toolbox.HttpHeaderParser.parseCacheHeaders(response));

		} catch (UnsupportedEncodingException e) {
			return Response.error(new ParseError(e));
		} catch (JsonSyntaxException je) {
			return Response.error(new ParseError(je));
		}
	}

	@Override
	protected void deliverResponse(T response) {
		listener.onResponse(response);
	}

	@Override
	public Map<String, String> getHeaders() {
		// The map is a field and putAll only adds or replaces keys, so entries from an earlier
		// call stay for later sends of this request.
		headers.putAll(AppHelper.buildHeaderParams(getUrl()));
		// An empty or null cookie adds no Cookie header.
		if(!TextUtils.isEmpty(cookie)){
			headers.put("Cookie", cookie);
		}
		// 只记录头名称, 不记录 Cookie 等取值
		Logger.debug("tester", "header="+headers.keySet().toString());
		return headers;
	}

	@Override
	protected Map<String, String> getParams() {
		return params;
	}

}
