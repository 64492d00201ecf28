/*
 * Shows a web page in a CommonWebView, taking its address and title from the launching Intent's
 * "url" and "title" extras. afterOnCreate binds the web view, configures it through initWebView,
 * and only then loads the URL. initWebView must run after binding because it reads mCommonWebView.
 * The back action steps back through the web history and closes the activity only when no history
 * is left. onResume resumes the web view after the base activity has resumed.
 */
package com.quameto.ui.activitys.cargift;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.quameto.R;
import com.quameto.ui.activitys.WebViewNormalActivity;
import com.quameto.ui.views.CommonWebView;

public class CarGiftListActivity extends WebViewNormalActivity {

    Intent intent;
    String url = "";
    String title = "";
    int progress;

    @Override
    @SuppressLint("JavascriptInterface")
    protected void afterOnCreate() {
        intent = this.getIntent();
        // getStringExtra returns null when the launcher did not set the extra, so url and title
        // then replace their empty-string defaults with null.
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");
        progress = intent.getIntExtra("progress", 0);

        setTitle(title);

        // This afterOnCreate replaces the base one, which is where the web view is bound.
        mCommonWebView = (CommonWebView) findViewById(R.id.web_webview);
        initWebView();
        getIvBtnBack().setOnClickListener(new BackClickListener(this));

        // The load comes last so the settings applied in initWebView are already in place for the
        // first request.
        mCommonWebView.loadUrl(url);
    }

    protected void initWebView() {

        WebView webView = mCommonWebView.getWebView();

        // 启用缓存、数据库和DOM存储
        WebSettings webSettings = webView.getSettings();
        webSettings.setAppCacheEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);

        // 新窗口链接打开方式
        webSettings.setSupportMultipleWindows(true);

        // 打开js
        webSettings.setJavaScriptEnabled(true);

        // 自动加载图片
        webSettings.setLoadsImagesAutomatically(true);

        // 支持viewport
        webSettings.setUseWideViewPort(true);

        // Together with setUseWideViewPort, this zooms the page out on first display so its wide
        // viewport fits the screen width.
        webSettings.setLoadWithOverviewMode(true);

        // 保存表单数据
        webSettings.setSaveFormData(true);

        // 启用cookie
        CookieManager.getInstance().setAcceptCookie(true);

        // 支持长按
        mCommonWebView.setLongClickable(true);
        // 设置滚动条的样式
        mCommonWebView.setScrollbarFadingEnabled(true);
        mCommonWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // 启用绘图缓存
        mCommonWebView.setDrawingCacheEnabled(true);
    }

    @Override
    protected void onDestroy() {
        // The base class destroys the web view (once; destroying it twice is not safe).
        super.onDestroy();
    }

    @Override
    protected int getContentResId() {
        return 2130903516;
    }

    @Override
    protected String getSubTitle() {
        return "领取礼包";
    }

    // 返回按钮事件
    protected void onBackClick() {
        if (mCommonWebView.canGoBack()) {// 返回键返回上一层web资源
            mCommonWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the activity returns to the foreground, after the base class's own resume
        // work.
        mCommonWebView.resume();
    }
}
