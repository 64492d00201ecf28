/*
 * Runnable that detaches a WebView from the owning activity's decor view and then destroys it,
 * removing the view before calling destroy.
 */
package com.quameto.advert;

import android.view.ViewGroup;
import android.webkit.WebView;

import com.quameto.util.Logger;

class WebViewDestroyer implements Runnable {
    final GuaziUrlLoader host;
    final WebView webView;

    WebViewDestroyer(GuaziUrlLoader loader, WebView view){
        host = loader;
        webView = view;
    }

    @Override
    public void run() {
        try {
            Logger.debug("getGuaziUrl", "destyoyWevView");
            // If anything here throws, such as a failed cast or a null activity, the cleanup is
            // abandoned silently and the WebView is not destroyed.
            ViewGroup root = (ViewGroup)(host.activity.getWindow().getDecorView());
            root.removeView(webView);
            webView.destroy();
        }catch (Exception e){
            return;
        }
    }
}
