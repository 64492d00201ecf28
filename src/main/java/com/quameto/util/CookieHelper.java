package com.quameto.util;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

/**
 * Writes cookies into the WebView cookie store (android.webkit.CookieManager), so the app's web
 * pages send them to the backend.
 */
public class CookieHelper {

    private CookieHelper() {
    }

    /**
     * Sets cookie name=value for path on url. url may be a full address, a cookie domain starting
     * with "." (the cookie then carries that domain, so all its hosts get it), or "" for the app's
     * API base ({@link AppHelper#API_BASE}). A cookie without a name is not written.
     */
    @SuppressWarnings("deprecation")
    public static void setCookie(Context context, String url, String path, String name, String value) {
        if (TextUtils.isEmpty(name)) {
            Logger.warn("CookieHelper", "cookie without a name for " + url + " not set");
            return;
        }
        String target = url;
        StringBuilder cookie = new StringBuilder();
        cookie.append(name).append('=').append(value == null ? "" : value);
        cookie.append("; path=").append(TextUtils.isEmpty(path) ? "/" : path);
        if (TextUtils.isEmpty(target)) {
            target = AppHelper.API_BASE;
        } else if (target.startsWith(".")) {
            cookie.append("; domain=").append(target);
            target = "http://" + target.substring(1);
        }
        try {
            if (Build.VERSION.SDK_INT < 21) {
                CookieSyncManager.createInstance(context.getApplicationContext());
            }
            CookieManager manager = CookieManager.getInstance();
            manager.setAcceptCookie(true);
            manager.setCookie(target, cookie.toString());
            if (Build.VERSION.SDK_INT >= 21) {
                manager.flush();
            } else {
                CookieSyncManager.getInstance().sync();
            }
        } catch (RuntimeException e) {
            // no WebView provider on this device: the cookie store is not available
            Logger.error("CookieHelper", "cookie store not available", e);
        }
    }
}
