/*
 * A full-size overlay holding a transparent CommonWebView and a close button in the top right. Its
 * page listener sends every link to a new WebViewWithBottomBarActivity and then calls hide. hide
 * sets the view GONE and informs the DismissListener. The constructor's url argument is handed to
 * that listener as the new page's title; content is loaded only through loadUrl.
 */
package com.quameto.ui.views;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.quameto.R;

/**
 * 
 * 类说明：弹出的网页界面
 */
public class PopupWebView extends RelativeLayout implements View.OnClickListener {

    private CommonWebView webView;

    private Button closeButton;

    private DismissListener dismissListener;

    public PopupWebView(Context context, String url) {
        super(context, null);
        initWebView(context, url);
        // The button is added after the web view so it draws above the page.
        initButton(context);
    }

    private void initButton(Context context) {
        closeButton = new Button(context);
        closeButton.setBackgroundResource(R.drawable.close);
        RelativeLayout.LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Leaves 50 px from the top and right edges.
        params.setMargins(0, 50, 50, 0);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        closeButton.setLayoutParams(params);
        closeButton.setOnClickListener(this);
        addView(closeButton);

    }

    private void initWebView(Context context, String url) {
        webView = new CommonWebView(context, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(params);
        // The transparent background lets the screen beneath show through around the page content.
        webView.getWebView().setBackgroundColor(context.getResources().getColor(R.color.trans));
        webView.setIsShowLoading(false);
        addView(webView);

        webView.setOnPageLoadListener(new PopupWebViewListener(this, context, url));

    }

    public void hide() {
        // hide only sets GONE; detaching the overlay is left to the DismissListener, which
        // receives this view.
        setVisibility(View.GONE);
        if (dismissListener != null) {
            dismissListener.onDismiss(this);
        }
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public void setOnDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void onClick(View v) {
        // The close button is the only view given this listener, and only it hides the popup.
        if (v == closeButton) {
            hide();
        }
    }
}
