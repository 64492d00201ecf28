package com.quameto.advert;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.quameto.util.Logger;

/**
 * Preloads the used-car partner page (the page of the used-car tab, SecondCarFragment) when the
 * home screen opens: an invisible 1x1 WebView on the activity's window loads it, following its
 * redirects inside that WebView (GuaziWebViewClient), and is removed and destroyed again after
 * {@link #LOAD_TIME_MS} (WebViewDestroyer). Everything starts from the constructor.
 */
public class GuaziUrlLoader {

    /** The partner's jump address, the same one SecondCarFragment shows. */
    static final String URL = "http://jump.luna.usedcars.example/s?spm=s-11038619384838-ms-f-653&ch=android_esc";

    static final long LOAD_TIME_MS = 15000;

    final Activity activity;

    public GuaziUrlLoader(Activity activity) {
        this.activity = activity;
        load();
    }

    private void load() {
        WebView webView;
        try {
            webView = new WebView(activity);
        } catch (RuntimeException e) {
            // no WebView available on this device
            Logger.warn("getGuaziUrl", "no WebView: " + e);
            return;
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new GuaziWebViewClient(this));
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        root.addView(webView, new ViewGroup.LayoutParams(1, 1));
        Logger.debug("getGuaziUrl", "load " + URL);
        webView.loadUrl(URL);
        new Handler(Looper.getMainLooper()).postDelayed(new WebViewDestroyer(this, webView), LOAD_TIME_MS);
    }
}
