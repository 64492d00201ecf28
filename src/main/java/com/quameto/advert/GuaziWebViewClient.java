/*
 * WebView client that keeps every URL navigation inside the same view and logs each one.
 */
package com.quameto.advert;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quameto.util.Logger;

class GuaziWebViewClient extends WebViewClient{
    final GuaziUrlLoader host;

    GuaziWebViewClient(GuaziUrlLoader loader){
        super();
        host = loader;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        //重定向
        view.loadUrl(url);
        Logger.debug("getGuaziUrl","shouldOverrideUrlLoading" + url);
        // Returning true tells the WebView the app has handled the load itself, here through the
        // explicit loadUrl above.
        return true;
    }
}
