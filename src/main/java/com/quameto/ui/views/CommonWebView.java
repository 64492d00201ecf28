package com.quameto.ui.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quameto.util.NetworkUtils;

/**
 * A WebView with a thin progress bar at the top and an error text shown instead of the page when
 * it cannot load (tap to retry). Links are handled by CommonWebViewClient; a WebPageListener set
 * with setOnPageLoadListener hears about page events. Local pages (setIsLocal) load without the
 * network check.
 */
public class CommonWebView extends FrameLayout implements View.OnClickListener {

    final Context context;
    final ProgressBar progressView;
    WebPageListener webListener;
    boolean showProgress = true;

    private final WebView webView;
    private final TextView errorView;
    private boolean errorState;
    private boolean isLocal;

    public CommonWebView(Context context) {
        this(context, null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public CommonWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        webView = new WebView(context);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new CommonWebViewClient(this));
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressView.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (webListener != null) {
                    webListener.onReceivedPageTitle(view, title);
                }
            }
        });
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        progressView = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressView.setMax(100);
        progressView.setVisibility(GONE);
        int barHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
                getResources().getDisplayMetrics());
        addView(progressView, new LayoutParams(LayoutParams.MATCH_PARENT, barHeight, Gravity.TOP));

        errorView = new TextView(context);
        errorView.setText("网络不给力，点击重新加载");
        errorView.setTextColor(Color.GRAY);
        errorView.setGravity(Gravity.CENTER);
        errorView.setBackgroundColor(Color.WHITE);
        errorView.setVisibility(GONE);
        errorView.setOnClickListener(this);
        addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public WebView getWebView() {
        return webView;
    }

    public void setOnPageLoadListener(WebPageListener listener) {
        webListener = listener;
    }

    /**
     * Whether the progress bar shows while a page loads.
     */
    public void setIsShowLoading(boolean show) {
        showProgress = show;
        if (!show) {
            progressView.setVisibility(GONE);
        }
    }

    /**
     * Local pages (files shipped with the app) are loaded even without a network.
     */
    public void setIsLocal(boolean local) {
        isLocal = local;
        webView.getSettings().setAllowFileAccess(local);
    }

    public boolean isErrorState() {
        return errorState;
    }

    /** A new page started loading without error: the page is shown again. */
    void onLoadStarted() {
        errorView.setVisibility(GONE);
    }

    /** The page could not be loaded: the error text replaces it. */
    void onLoadError() {
        errorState = true;
        progressView.setVisibility(GONE);
        errorView.setVisibility(VISIBLE);
    }

    public void loadUrl(String url) {
        if (!isLocal && !NetworkUtils.isNetworkAvailable(context)) {
            onLoadError();
            errorView.setTag(url);
            return;
        }
        errorState = false;
        webView.loadUrl(url);
    }

    public void postUrl(String url, byte[] postData) {
        errorState = false;
        webView.postUrl(url, postData);
    }

    /** Retry after an error. */
    @Override
    public void onClick(View v) {
        errorState = false;
        errorView.setVisibility(GONE);
        String url = webView.getUrl();
        if (url == null && errorView.getTag() != null) {
            url = (String) errorView.getTag();
        }
        if (url != null) {
            loadUrl(url);
        } else {
            webView.reload();
        }
    }

    public boolean canGoBack() {
        return webView.canGoBack();
    }

    public void goBack() {
        webView.goBack();
    }

    public boolean canGoForward() {
        return webView.canGoForward();
    }

    public void goForward() {
        webView.goForward();
    }

    /**
     * Goes one page back if there is one.
     *
     * @return true when the back key was used for that
     */
    public boolean handleBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public void resume() {
        webView.onResume();
    }

    public void pause() {
        webView.onPause();
    }

    /** Frees the WebView; the view is not usable afterwards. */
    public void destroy() {
        removeView(webView);
        webView.destroy();
    }
}
