/*
 * Shows a web page for users who have not bought VIP, with an open-VIP button that leads to the
 * purchase screen. The page is loaded on creation with a PageLoadListener bound to this activity.
 * The button is hidden at first. A tap on it logs an event and then either sends the user to
 * login, shows a network error, or opens GetVIPActivity. Back steps through web history first, and
 * the web view is paused and resumed with the activity.
 */
package com.quameto.ui.activitys.vip;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.quameto.BaseActivity;
import com.quameto.R;
import com.quameto.business.StatisticsManager;
import com.quameto.ui.views.CommonWebView;
import com.quameto.util.AppHelper;
import com.quameto.util.NetworkUtils;
import com.quameto.account.AccountManager;
import com.wuba.android.lib.commons.ToastUtil;

public class VIPNotOpenActivity extends BaseActivity {

    LinearLayout mLLOpenVip;

    /**
     * 加载Web的View
     */
    private CommonWebView mWebview;

    @Override
    protected void afterOnCreate() {
        mLLOpenVip = (LinearLayout) findViewById(R.id.ll_openvip);
        mLLOpenVip.setOnClickListener(this);
        // The button starts hidden; the listener set up below receives this activity and is the
        // other code here that can reach it.
        mLLOpenVip.setVisibility(View.GONE);

        mWebview = (CommonWebView) findViewById(R.id.webview);

        String url = AppHelper.buildApiUrl("vip/web/notopenvip", mContext);
        // The listener is set before loadUrl, so the page load events are not missed.
        mWebview.setOnPageLoadListener(new PageLoadListener(this));
        mWebview.loadUrl(url);
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_vipfaq;
    }

    @Override
    protected String getSubTitle() {
        return "VIP";
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The exit animation is set right after super.onBackPressed, so it applies to this
        // activity closing.
        this.overridePendingTransition(R.anim.right2rightin, R.anim.right2rightout);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        // 开通会员
        case R.id.ll_openvip:
            // The event is recorded before the login check, so it counts taps from logged-out
            // users too.
            StatisticsManager.onEvent(mContext, "VIP_querenkaitongPV", false);
            if (!AccountManager.getInstance(mContext).isLoggedIn()) {
                AccountManager.getInstance(mContext).startLoginActivity();
            } else {
                // 开通的时候检查下网络
                if (!NetworkUtils.isNetworkAvailable(mContext)) {
                    ToastUtil.showToast(mContext, R.string.network_error_info);
                } else {
                    startActivity(new Intent(VIPNotOpenActivity.this, GetVIPActivity.class));
                    // This activity finishes once the purchase screen starts, so Back from there
                    // does not come here.
                    finish();
                }
            }
            break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the previous web page while there is one; only at the first page does the
        // activity handle it.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebview.canGoBack()) {
            mWebview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The web view is paused and resumed with the activity, so it does no work while the
        // activity is in the background.
        mWebview.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWebview.resume();
    }

}
