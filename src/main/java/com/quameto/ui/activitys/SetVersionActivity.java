/*
 * Shows an HTML page bundled in the app's assets inside a WebView with JavaScript enabled;
 * afterOnCreate only calls init.
 */
package com.quameto.ui.activitys;

import android.annotation.SuppressLint;
import android.view.View;
import android.webkit.WebView;

import com.quameto.BaseActivity;
import com.quameto.R;

public class SetVersionActivity extends BaseActivity implements View.OnClickListener {
	@Override
	protected void afterOnCreate() {

		init();
	}

	@Override
	protected int getContentResId() {
		return R.layout.activity_setting_version;
	}

	@Override
	protected String getSubTitle() {
		return "版本介绍";
	}

	@SuppressLint("SetJavaScriptEnabled")
	void init() {
		WebView webview = (WebView) findViewById(R.id.wv_setting_version_root);
		webview.getSettings().setJavaScriptEnabled(true);
		// The android_asset path points into the APK's assets folder, so no network is needed.
		webview.loadUrl("file:///android_asset/version/index.html");

	}
}
