/*
 * Posted to the activity's handler to serve a web-to-native request by its type: share opens the
 * share dialog, isUserlogin and userLogin reply to a named page callback with login data as JSON,
 * and openSignRecord opens the sign activity. Any other type does nothing.
 */
package com.quameto.ui.activitys;

import android.content.Intent;

import com.quameto.bean.video.WebToNativeShareInfo;
import com.quameto.ui.activitys.cargift.SignActivity;
import com.quameto.util.AppHelper;
import com.quameto.util.ShareUtils;
import com.quameto.account.AccountManager;

class NativeShareRunnable implements Runnable {
	final JsCallThread thread;
	final Object shareInfo;

	NativeShareRunnable(final JsCallThread thread, final Object shareInfo) {
		this.thread = thread;
		this.shareInfo = shareInfo;
	}

	@Override
	public void run() {
		WebToNativeShareInfo webToNativeShareInfo = (WebToNativeShareInfo) shareInfo;
		if ("share".equals(webToNativeShareInfo.type)) {
			ShareUtils.showShareDialog(thread.bridge.activity, webToNativeShareInfo.data.title, webToNativeShareInfo.data.picurl,
					webToNativeShareInfo.data.content, webToNativeShareInfo.data.url);
		} else if ("isUserlogin".equals(webToNativeShareInfo.type)) {
			if (AccountManager.getInstance(thread.bridge.activity.mContext).isLoggedIn()) {
				Object bean = AppHelper.buildLoginBean();
				com.google.gson.Gson gson = new com.google.gson.Gson();
				String loginJson = gson.toJson(bean);
				// The reply is delivered by loading a javascript: URL that calls the page's named
				// callback with the JSON wrapped in single quotes, for example cb('{...}').
				String jsAction = "javascript: " + webToNativeShareInfo.callback + "('" + loginJson.toString() + "')";
				thread.bridge.activity.mCommonWebView.loadUrl(jsAction);
			} else {
				// A logged-out user makes the callback receive an empty string instead of login
				// JSON.
				String loginJson = "";
				String jsAction = "javascript: " + webToNativeShareInfo.callback + "('" + loginJson.toString() + "')";
				thread.bridge.activity.mCommonWebView.loadUrl(jsAction);
			}
		} else if ("userLogin".equals(webToNativeShareInfo.type)) {
			if (!AccountManager.getInstance(thread.bridge.activity.mContext).isLoggedIn()) {
				// When not logged in the reply waits: the callback is registered with the account
				// manager before the login screen opens, so the login result can reach it.
				ShareCallback callback = new ShareCallback(this, webToNativeShareInfo);
				// The activity keeps the callback alive until it closes.
				thread.bridge.activity.mLoginCallback = callback;
				AccountManager.getInstance(thread.bridge.activity.mContext).addListener(callback);
				AccountManager.getInstance(thread.bridge.activity.mContext).startLoginActivity();
			} else {
				Object bean = AppHelper.buildLoginBean();
				com.google.gson.Gson gson = new com.google.gson.Gson();
				String loginJson = gson.toJson(bean);
				String jsAction = "javascript: " + webToNativeShareInfo.callback + "('" + loginJson.toString() + "')";
				thread.bridge.activity.mCommonWebView.loadUrl(jsAction);
			}
		} else if ("openSignRecord".equals(webToNativeShareInfo.type)) {
			thread.bridge.activity.startActivity(new Intent(thread.bridge.activity.mContext, SignActivity.class));
		}
	}
}
