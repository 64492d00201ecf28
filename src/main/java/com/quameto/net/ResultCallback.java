/*
 * Outcome callback that receives the parsed response on success or the Volley error.
 */
package com.quameto.net;

import com.android.volley.VolleyError;

/**
 * 网络请求结果回调.
 */
public interface ResultCallback<T> {
	public void onSuccess(T response);
	
	public void onError(VolleyError error);
}
