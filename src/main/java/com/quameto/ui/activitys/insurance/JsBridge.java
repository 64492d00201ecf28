/*
 * Object exposed to the insurance web page. jsCallMethod is its only @JavascriptInterface method,
 * and it passes the string to a new JsActionThread and returns at once.
 */
package com.quameto.ui.activitys.insurance;

import android.webkit.JavascriptInterface;

public class JsBridge {
    final WebViewPostInsuranceActivity activity;

    public JsBridge(WebViewPostInsuranceActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void jsCallMethod(String str) {
        new JsActionThread(this, str).start();
    }
}
