/*
 * Page listener for the general web screen: it tracks the current URL, fills in the title when
 * none was given, and decides which URLs leave the web view for the dialer, SMS or other apps.
 */
package com.quameto.ui.activitys;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.quameto.ui.views.WebPageListener;
import com.quameto.util.AppHelper;
import com.wuba.android.lib.commons.PhoneValidator;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * webview处理页面事件
 */
class WebViewNormalClient implements WebPageListener {
	final WebViewNormalActivity activity;
	WebViewNormalClient(final WebViewNormalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceivedPageTitle(WebView webView, String docTitle) {
		if (TextUtils.isEmpty(activity.title))
			activity.setTitle(webView.getTitle());

	}

	@Override
	public void onPageStarted(WebView webView, String url, Bitmap favicon) {
		activity.url = url;
	}

	@SuppressWarnings("deprecation")
	@Override
	public boolean shouldOverrideUrl(WebView view, String url) {
		// Returning false lets the web view load the URL itself; true means it was handled here.
		if (TextUtils.isEmpty(url)) {
			return false;
		}
		// On the screen titled 应用推荐 every non-empty URL is reported as handled, so links there
		// never load.
		if (!PhoneValidator.isEmpty(activity.title) && activity.title.equals("应用推荐")) {
			return true;
		}
		if (url.startsWith("tel:") || url.startsWith("sms:")) {// 如果是以tel:打头，调用系统打电话
			if (url.startsWith("sms:")) {
				try {
					// A plus sign is escaped as %2B before decoding because URLDecoder would
					// otherwise turn it into a space.
					url = URLDecoder.decode(url.replace("+", "%2B"), "utf-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
			Intent dialIntent = new Intent("android.intent.action.VIEW", Uri.parse(url));
			if (AppHelper.hasResolvableActivity(activity.mContext, dialIntent)) {

				activity.mContext.startActivity(dialIntent);
				return true;
			}
			return false;
		}

		Uri uri = Uri.parse(url);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		// Only non-http URLs that some installed app can open are sent outside; everything else
		// stays in the web view.
		if (AppHelper.isNotHttpUrl(url)
				&& AppHelper.hasResolvableActivity(activity.getApplicationContext(), intent)) {
			// 调转到外部
			activity.startActivity(intent);
			return true;
		}

		return false;
	}
}
