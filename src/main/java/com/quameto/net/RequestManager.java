/*
 * Single process-wide entry point for network calls over one Volley queue that uses
 * ApacheHttpStack. Each public method wraps the caller's ResultCallback in a pair of forwarding
 * listeners, builds a GsonRequest, a header-carrying variant, a MultipartRequest or a PDF
 * download, and queues it. Each request carries a cookie string of device and account values.
 * execute adds a layer that asks for an ApiBase answer and lets ApiResultCallback unwrap it into a
 * DataCallback.
 */
package com.quameto.net;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import com.android.volley.toolbox.Volley;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.quameto.App;
import com.quameto.bean.api.ApiBase;
import com.quameto.bean.detail.DetailCommentList;
import com.quameto.bean.detail.DetailQuestionList;
import com.quameto.bean.vip.VIPCheckStatus;
import com.quameto.common.DownloadCallback;
import com.quameto.common.data.ApiResultCallback;
import com.quameto.common.data.request.CommentListRequest;
import com.quameto.common.data.request.QuestionListRequest;
import com.quameto.common.data.request.RequestParams;
import com.quameto.account.AccountManager;
import com.quameto.dao.database.UserPrefs;
import com.quameto.request.vip.VipCheckRequest;
import com.quameto.util.data.DataCallback;
import com.wuba.android.lib.commons.DeviceUtil;
import com.wuba.android.lib.commons.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RequestManager {

	private final Context context;
	private final RequestQueue requestQueue;

	private static RequestManager instance = null;

	private RequestManager(Context context) {
		this.context = context;
		requestQueue = Volley.newRequestQueue(this.context, new ApacheHttpStack());
	}

	/**
	 * The argument only triggers creation: the instance is bound to App.getInstance(), so the
	 * queue keeps no activity context alive.
	 */
	public static RequestManager getInstance(Context context) {
		if (instance == null) {
			instance = new RequestManager(App.getInstance());
		}
		return instance;
	}

	/**
	 * Rebuilt for each request, so the city, user id and other values reflect the moment of the
	 * call.
	 */
	private String buildCookieHeader() {
		HashMap<String, String> map = new HashMap<String, String>();
		String devices = android.os.Build.MODEL;
		String osv = Build.VERSION.RELEASE;
		String uaStr = "\"" + devices + "_android_" + osv + "\"";
		map.put("jxedtapp", "android");
		map.put("appId", "quameto");
		map.put("channel", DeviceUtil.getChannel(context));
		map.put("os", "android");
		map.put("osv", osv);
		map.put("cityid", UserPrefs.getCityId(context));
		map.put("pl_imei", DeviceUtil.getImei(context));
		map.put("cversion", DeviceUtil.getVersionName(context));
		map.put("productorid", "22");
		map.put("devices", devices);
		map.put("userid", AccountManager.getInstance(context).getUserId());
		map.put("ua", uaStr);
		StringBuilder builder = new StringBuilder();
		// HashMap order is unspecified, so the pair order can vary. Each pair ends with a
		// semicolon and a space, including the last one, and a null value is written as the text
		// null.
		for (String key : map.keySet()) {
			builder.append(key).append("=").append(map.get(key)).append("; ");
		}
		return builder.toString();
	}

	public static String buildUrl(String url, Map<String, String> params) {
		Uri.Builder builder = Uri.parse(url).buildUpon();
		// appendQueryParameter encodes keys and values, so a value of 1 2 is sent as 1%202.
		for (String key : params.keySet()) {
			builder.appendQueryParameter(key, params.get(key));
		}
		return builder.toString();
	}

	public void downloadPdf(final Context context, String url, final String fileName, final DownloadCallback callback) {
		PdfDownloadRequest request = new PdfDownloadRequest(
				this,
				0,
				url,
				new DownloadErrorForwarder(this, callback),
				context, fileName, callback);

		// The first timeout is 120 s with one retry; with backoff 1.0 the retry's timeout doubles
		// to 240 s.
		request.setRetryPolicy(new DefaultRetryPolicy(120000, 1, 1.0f));
		this.addToQueue(request);
	}

	public void addToQueue(Request<?> request) {
		// Only requests queued through here are logged; upload and getWithParams add to the queue
		// directly.
		LogUtil.debug("VolleyUtil", "url = " + request.getCacheKey());

		requestQueue.add(request);
	}

	public <T, P extends RequestParams> void request(P params, Class<T> clz, ResultCallback<T> callback) {
		GsonRequest<T> request = null;
		Listener<T> response = new GsonResponseForwarder(this, callback);
		ErrorListener errorListener = new ErrorForwarder(this, callback);
		// Only method codes 1 (POST, with the post params as the form body) and 0 (GET) build a
		// request. Any other code leaves request null when it reaches addToQueue.
		switch (params.getMethod()) {
		case 1:
			request = new GsonRequest<T>(params.getUrl(), clz, response,
					errorListener, params.getPostParams(), this.buildCookieHeader());
			break;
		case 0:
			request = new GsonRequest<T>(params.getUrl(), clz, response,
					errorListener, this.buildCookieHeader());
			break;
		default:
			break;
		}
		addToQueue(request);
	}
	
	public <T, P extends RequestParams> void requestWithHeaders(P params, Class<T> clz, ResultCallback<T> callback, Map<String, String> headers) {
		GsonRequest<T> request = null;
		MapResponseForwarder response = new MapResponseForwarder(this, callback);
		MapErrorForwarder errorListener = new MapErrorForwarder(this, callback);
		// Uses the same method codes as request, but the caller's extra headers go to the
		// header-carrying subclasses.
		switch (params.getMethod()) {
		case 1:
			request = new PostRequestWithHeaders(this, params.getUrl(), clz, response, errorListener, params.getPostParams(), buildCookieHeader(), headers);
			break;
		case 0:
			request = new GetRequestWithHeaders(this, params.getUrl(), clz, response, errorListener, buildCookieHeader(), headers);
			break;
		default:
			break;
		}
		addToQueue(request);
	}

	public <T, P extends RequestParams> void upload(P params, List<CommentItem> files, Class<T> clz, ResultCallback<T> callback) {
		MultipartRequest<T> request = new MultipartRequest<T>(
				params.getUrl(),
				clz,
				new ListResponseForwarder(this, callback),
				new ListErrorForwarder(this, callback),
				params.getPostParams(),
				files,
				this.buildCookieHeader());
		// Integer.MAX_VALUE as the timeout with no retries means Volley's retry policy never cuts
		// an upload off. ApacheHttpStack passes the value on as the socket timeout.
		request.setRetryPolicy(new DefaultRetryPolicy(Integer.MAX_VALUE, 0, 1.0f));
		requestQueue.add(request);
	}

	public <T> void getWithParams(String url, Class<T> clz, Map<String, String> params, ResultCallback<T> callback) {
		// The map becomes the query string, so this is always a GET.
		String urlString = buildUrl(url, params);
		GsonRequest<T> request = new GsonRequest<T>(urlString, clz, new ItemResponseForwarder(this, callback), new ItemErrorForwarder(this, callback), this.buildCookieHeader());
		requestQueue.add(request);
	}

	public <T> void postWithParams(String url, Class<T> clz, Map<String, String> params, ResultCallback<T> callback) {
		// The map is sent as the POST form body rather than in the URL.
		GsonRequest request = new GsonRequest(url, clz, new FormResponseForwarder(this, callback), new FormErrorForwarder(this, callback), params, this.buildCookieHeader());
		this.addToQueue(request);
	}

	/**
	 * The data each kind of request answers with, for execute. Requests not listed here hand the
	 * callback the answer's result as parsed.
	 */
	private static final Map<Class<?>, Class<?>> DATA_TYPES = new HashMap<Class<?>, Class<?>>();

	static {
		// Keys are matched by exact class in execute, so a subclass of a listed request finds no
		// entry and its callback gets a null data type.
		DATA_TYPES.put(VipCheckRequest.class, VIPCheckStatus.class);
		DATA_TYPES.put(CommentListRequest.class, DetailCommentList.class);
		DATA_TYPES.put(QuestionListRequest.class, DetailQuestionList.class);
	}

	/**
	 * Sends the request and reports its ApiBase answer to the callback: the result on code 0
	 * (typed by DATA_TYPES), the server's message otherwise.
	 */
	public <P extends RequestParams> void execute(P params, DataCallback<?> callback) {
		// ApiBase is the parse target for every call, and a request class missing from DATA_TYPES
		// passes null as the data type.
		request(params, ApiBase.class, new ApiResultCallback(callback, DATA_TYPES.get(params.getClass())));
	}
}
