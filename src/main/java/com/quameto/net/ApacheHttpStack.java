/*
 * Runs Volley requests over an Apache HttpClient backed by a connection pool. performRequest sends
 * a MultipartRequest through createRequest and executeRequest, which build a multipart body of
 * files and text fields. Every other request is left to HttpClientStack. Both paths use the same
 * pooled client.
 */
package com.quameto.net;

import com.android.volley.toolbox.HttpClientStack;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.PoolingClientConnectionManager;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;

public class ApacheHttpStack extends HttpClientStack {
	/**
	 * Each instance builds its own pool, and RequestManager creates one for its single queue.
	 */
	public ApacheHttpStack() { super(new DefaultHttpClient(connectionPool())); }

	/**
	 * Volley's network threads share this client. The default single-connection manager refuses
	 * a request while another one holds its connection, so the client gets a pool.
	 */
	private static PoolingClientConnectionManager connectionPool() {
		PoolingClientConnectionManager pool = new PoolingClientConnectionManager();
		// Allows at most 8 connections to one host and 16 across all hosts; a request beyond that
		// waits for a free connection.
		pool.setDefaultMaxPerRoute(8);
		pool.setMaxTotal(16);
		return pool;
	}
	private static final String TAG = ApacheHttpStack.class.getSimpleName();

	private static void addMultipartBody(HttpEntityEnclosingRequestBase httpRequest, Request<?> request) {

		if (!(request instanceof MultipartRequest)) {
			return;
		}

		MultipartEntityBuilder builder = MultipartEntityBuilder.create();
		// Files are added before text fields and in list order, so every file part precedes the
		// form values.
		builder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);

		List<CommentItem> list = ((MultipartRequest) request).getFiles();
		for (CommentItem file : list) {
			builder.addPart(file.name, new FileBody(file.file));
		}
		ContentType contentType = ContentType.create("text/plain", "UTF-8");

		Map<String, String> params = ((MultipartRequest) request).getParams();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			// A field whose StringBody can't be built is logged and left out, and the rest of the
			// body is still sent.
			try {
				builder.addPart(entry.getKey(), new StringBody(entry.getValue(), contentType));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		HttpEntity entity = builder.build();
		httpRequest.setEntity(entity);

	}

	private static void addHeaders(HttpUriRequest httpRequest, Map<String, String> headers) {
		for (String key : headers.keySet()) {
			httpRequest.setHeader(key, headers.get(key));
		}
	}

	static HttpUriRequest createRequest(Request<?> request, Map<String, String> additionalHeaders) throws AuthFailureError {
		HttpUriRequest httpRequest;
		// The cases follow Volley's Request.Method codes: -1 is legacy GET-or-POST, 0 GET, 1 POST,
		// 2 PUT and 3 DELETE.
		switch (request.getMethod()) {
		case -1: {
			// 有请求体时按 POST 发送, 否则按 GET 发送
			byte[] body = request.getBody();
			if (body != null) {
				HttpPost postRequest = new HttpPost(request.getUrl());
				if (request.getBodyContentType() != null) {
					postRequest.addHeader(HTTP.CONTENT_TYPE, request.getBodyContentType());
				}
				postRequest.setEntity(new ByteArrayEntity(body));
				httpRequest = postRequest;
			} else {
				httpRequest = new HttpGet(request.getUrl());
			}
			break;
		}
		case 0:
			httpRequest = new HttpGet(request.getUrl());
			break;
		case 3:
			httpRequest = new HttpDelete(request.getUrl());
			break;
		// For POST and PUT the only body set here is the multipart one, so a request that is not a
		// MultipartRequest leaves with no entity.
		case 1:
			httpRequest = new HttpPost(request.getUrl());
			if (request.getBodyContentType() != null) {
				httpRequest.addHeader(HTTP.CONTENT_TYPE, request.getBodyContentType());
			}
			addMultipartBody((HttpPost) httpRequest, request);
			break;
		case 2:
			httpRequest = new HttpPut(request.getUrl());
			if (request.getBodyContentType() != null) {
				httpRequest.addHeader(HTTP.CONTENT_TYPE, request.getBodyContentType());
			}
			addMultipartBody((HttpPut) httpRequest, request);
			break;
		default:
			throw new IllegalStateException("Unknown request method.");
		}
		return httpRequest;
	}

	@Override
	public HttpResponse performRequest(Request<?> request, Map<String, String> additionalHeaders) throws IOException, AuthFailureError {

		// Only a MultipartRequest takes the custom path; every other request is built and sent by
		// HttpClientStack.
		if (request instanceof MultipartRequest) {
			return executeRequest(request, additionalHeaders);
		}
		return super.performRequest(request, additionalHeaders);
	}

	public HttpResponse executeRequest(Request<?> request, Map<String, String> additionalHeaders) throws IOException, AuthFailureError {
		HttpUriRequest httpRequest = createRequest(request, additionalHeaders);

		// Request headers are set after the extra ones, and setHeader replaces by name, so a
		// header named in both keeps the request's value.
		addHeaders(httpRequest, additionalHeaders);
		addHeaders(httpRequest, request.getHeaders());
		HttpParams httpParams = httpRequest.getParams();
		int timeoutMs = request.getTimeoutMs();
		// A timeout of -1 leaves the client's socket timeout unchanged. Only the read timeout is
		// set here, not the connect timeout.
		if (timeoutMs != -1) {
			HttpConnectionParams.setSoTimeout(httpParams, timeoutMs);
		}
		// Multipart requests go through the shared client and its connection pool.
		return mClient.execute(httpRequest);
	}
}
