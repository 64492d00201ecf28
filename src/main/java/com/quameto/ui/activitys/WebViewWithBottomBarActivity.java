/*
 * Screen that loads the intent's "url" in a CommonWebView with a bottom bar of five image buttons,
 * each wired to its own click listener. The back key walks the page history first, and the
 * "show_ad" extra only hides the ad container.
 */
package com.quameto.ui.activitys;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quameto.BaseActivity;
import com.quameto.R;
import com.quameto.ui.views.CommonWebView;

public class WebViewWithBottomBarActivity extends BaseActivity {
    private static final String TAG = "WB";
    /**
     * Request code that onActivityResult matches for a file-chooser result, which is delivered to
     * mUploadMessage.
     */
    private static final int FILECHOOSER_RESULTCODE = 1;
    CommonWebView mWebview;
    ImageView iv_left;
    ImageView iv_right;
    private ImageView iv_refresh;
    private ImageView iv_share;
    private ImageView iv_close;
    private Intent intent;
    private String mUrl = "";
    private ValueCallback<Uri> mUploadMessage;
    private RelativeLayout rl_ad_quameto;
    private CommonWebView mWebViewAD;
    private Button btn_ad_close;

    @Override
    protected int getContentResId() {
        return R.layout.webview_with_bottombar;
    }

    @Override
    protected void afterOnCreate() {
        intent = getIntent();
        mUrl = intent.getStringExtra("url");
        boolean showAd = intent.getBooleanExtra("show_ad", false);

        init_bottom_title();

        mWebview = (CommonWebView) findViewById(R.id.web_webviewWithBottomBar);
        mWebview.setOnPageLoadListener(new BottomBarWebListener(this));
        mWebview.loadUrl(mUrl);
        if (showAd) {
            initQuametoAD();
        }
    }

    /**
     * The page title the caller passes ("title"); the web page's own title is not used.
     */
    @Override
    protected String getSubTitle() {
        return getIntent().getStringExtra("title");
    }

    /**
     * Only hides the ad container; nothing here loads an ad.
     */
    private void initQuametoAD() {
        rl_ad_quameto = (RelativeLayout) findViewById(R.id.rl_ad_quameto);
        rl_ad_quameto.setVisibility(View.GONE);
    }

    void init_bottom_title() {
        // Images are wired by position: function1 gets ForwardClickListener and function2 gets
        // BackClickListener2, so the layout order must match these listeners.
        iv_left = (ImageView) findViewById(R.id.webview_bottombarmenu_function1);
        iv_right = (ImageView) findViewById(R.id.webview_bottombarmenu_function2);
        iv_share = (ImageView) findViewById(R.id.webview_bottombarmenu_function3);
        iv_refresh = (ImageView) findViewById(R.id.webview_bottombarmenu_function4);
        iv_close = (ImageView) findViewById(R.id.webview_bottombarmenu_function5);
        iv_refresh.setOnClickListener(new ReloadClickListener(this));
        iv_right.setOnClickListener(new BackClickListener2(this));
        iv_left.setOnClickListener(new ForwardClickListener(this));
        iv_share.setOnClickListener(new ShareClickListener2(this));
        iv_close.setOnClickListener(new ExitClickListener2(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == mUploadMessage) {
                return;
            }
            // A cancelled chooser or a missing intent still answers the pending request, with
            // null. The callback is cleared after one use so the next result is not sent to it
            // twice.
            Uri result = data == null || resultCode != Activity.RESULT_OK ? null
                    : data.getData();
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;

        }
    }

    @Override
    public void onBackPressed() {
        // The transition override comes after super.onBackPressed so it applies to the closing
        // animation.
        super.onBackPressed();
        overridePendingTransition(R.anim.open_exit, R.anim.close_exit);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                // Back goes through page history first and is consumed. Only when there is no
                // history does the key reach the default handling that closes the screen.
                if (mWebview.canGoBack()) {
                    mWebview.goBack();
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // CommonWebView is resumed and paused together with the activity.
        mWebview.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mWebview.pause();
    }
}
