/*
 * Relays WebView page events to the owning CommonWebView, which shows or hides its progress view
 * and handles load errors, and forwards each event to the optional webListener. Link clicks also
 * pass through here: the listener may claim a URL first. Otherwise tel: and sms: links go to an
 * external app, and any other URL is loaded in the same WebView.
 */
package com.quameto.ui.views;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import com.quameto.util.AppHelper;

class CommonWebViewClient extends WebViewClient {

	final CommonWebView webView;
	
	CommonWebViewClient(CommonWebView webView) {
		this.webView = webView;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		webView.progressView.setVisibility(View.GONE);
		if (webView.webListener != null) {
			webView.webListener.onPageFinished(view, url);
		}
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		// In the error state a newly started page neither shows the spinner nor calls
		// onLoadStarted, but the listener is still told about it.
		if (!webView.isErrorState()) {
			if (webView.showProgress) {
				webView.progressView.setVisibility(View.VISIBLE);
			}
			webView.onLoadStarted();
		}
		if (webView.webListener != null) {
			webView.webListener.onPageStarted(view, url, favicon);
		}
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		webView.onLoadError();
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		super.onReceivedSslError(view, handler, error);
	}

	// tel: and sms: links are handed to an external app, everything else loads in place
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (webView.webListener != null) {
			// A listener that returns true has handled the URL itself, so nothing more happens
			// here.
			if (!webView.webListener.shouldOverrideUrl(view, url)) {
				if (url.startsWith("tel:") || url.startsWith("sms:")) {
					if (url.startsWith("sms:")) {
						try {
							// sms: URLs are percent-decoded and a literal '+' is kept. If decoding
							// throws, the original URL is used.
							url = URLDecoder.decode(url.replace("+", "%2B"), "utf-8");
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
					}
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					// If no installed activity can take the intent, the link is dropped without
					// any feedback.
					if (AppHelper.hasResolvableActivity(webView.context, intent)) {
						webView.context.startActivity(intent);
					}
				} else {
					view.loadUrl(url);
				}
			}
		} else {
			if (url.startsWith("tel:") || url.startsWith("sms:")) {
				if (url.startsWith("sms:")) {
					try {
						url = URLDecoder.decode(url.replace("+", "%2B"), "utf-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				if (AppHelper.hasResolvableActivity(webView.context, intent)) {
					webView.context.startActivity(intent);
				}
			} else {				
				view.loadUrl(url);
			}
		}
		// Returning true on every path keeps WebView from loading the URL itself; ordinary URLs
		// are loaded by the explicit loadUrl calls instead.
		return true;
	}
}
