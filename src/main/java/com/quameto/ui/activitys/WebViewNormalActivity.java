/*
 * Screen that shows the page from the intent's "url" extra in a CommonWebView, with title-bar
 * buttons that depend on intent flags and the title. A JsBridge exposed as "stub" gives the page's
 * script access to the activity, which offers sharing, collecting, a download path and a close
 * button. Reader and writer runnables on their own threads look up and store the collected state.
 * When the screen is opened from a push, it remembers App's current activity, restores it on pause
 * and can relaunch it on finish.
 */
package com.quameto.ui.activitys;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.volley.toolbox.ImageRequest;
import com.quameto.App;
import com.quameto.BaseActivity;
import com.quameto.R;
import com.quameto.bean.video.JsShareInfo;
import com.quameto.business.StatisticsManager;
import com.quameto.dao.database.UserPrefs;
import com.quameto.net.RequestManager;
import com.quameto.ui.views.CommonWebView;
import com.quameto.ui.views.animation.FloatingIconView;
import com.quameto.util.AppHelper;
import com.quameto.util.NetworkUtils;
import com.quameto.util.ShareUtils;
import com.umeng.socialize.sso.UMSsoHandler;
import com.wuba.android.lib.commons.DeviceUtil;
import com.wuba.android.lib.commons.PhoneValidator;
import com.wuba.android.lib.commons.ToastUtil;

public class WebViewNormalActivity extends BaseActivity {
    /**
     * Share data for the current page. Both share and collect read it, and collect stamps its id
     * with the page URL.
     */
    JsShareInfo mInfo;
    Intent intent;
    public CommonWebView mCommonWebView;
    /**
     * Waits for the login a page asked for. AccountManager holds its listeners weakly, so this
     * screen keeps it until it closes.
     */
    ShareCallback mLoginCallback;
    FloatingIconView mCollectView;
    String TAG = "WB";
    String url = "";
    String title = "";
    /**
     * isCollecting is set when a collect write starts. While it is set, further taps show a toast
     * instead of writing.
     */
    boolean isCollected;
    boolean isCollecting;
    /**
     * Passed to the web view. It also suppresses the custom close transition in finish.
     */
    boolean mIsLocal = false;
    /**
     * Set from the "is_from_gift" extra. When set, a back press swaps the collect icon for a close
     * text button.
     */
    boolean mFromCarGift;
    private boolean mShowClose;
    private boolean isFromCollect;
    private boolean mIsLaunchMain;
    /**
     * Bound to the looper of the thread that creates the activity, which is the main thread for an
     * Android activity.
     */
    Handler mHandler = new Handler(Looper.myLooper());
    private boolean mIsFromPush;
    /**
     * The activity App reported as current when this screen was opened from a push. It is restored
     * in onPause and used as the relaunch target in finish.
     */
    private Activity mCurrentActivity;

    @Override
    protected int getContentResId() {
        return R.layout.normal_webview;
    }

    @Override
    protected void afterOnCreate() {
        intent = getIntent();
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");
        isFromCollect = intent.getBooleanExtra("is_form_collect", false);
        isCollected = isFromCollect;
        boolean showBottomBar = intent.getBooleanExtra("show_bottom_bar", false);
        mIsLocal = intent.getBooleanExtra("is_local", false);
        mIsLaunchMain = intent.getBooleanExtra("is_launch_main", false);
        mShowClose = intent.getBooleanExtra("show_close", false);
        mFromCarGift = intent.getBooleanExtra("is_from_gift", false);

        carType = UserPrefs.getCarType(mContext);
        kemuType = UserPrefs.getKemuType(mContext);
        init_top_title();

        mCommonWebView = (CommonWebView) findViewById(R.id.web_webview);
        mCommonWebView.setIsLocal(mIsLocal);
        // Exposes a JsBridge to the page's JavaScript under the name "stub". It is added before
        // loadUrl so the first page load can see it.
        mCommonWebView.getWebView().addJavascriptInterface(new JsBridge(
                WebViewNormalActivity.this), "stub");
        mCommonWebView.loadUrl(url);
        mCommonWebView.setOnPageLoadListener(new WebViewNormalClient(this));

        if (showBottomBar) {
            // With the bottom-bar flag, the top-right image becomes a 21 by 12 dp refresh icon,
            // and its layout params are changed in place.
            ImageView iv = (ImageView) findViewById(R.id.top_image_quameto);
            iv.setImageResource(R.drawable.top_refresh_selector);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) iv.getLayoutParams();
            lp.height = DeviceUtil.dpToPx(mContext, 12);
            lp.width = DeviceUtil.dpToPx(mContext, 21);
        }

        checkFrom();
        checkLoadUrl();
    }

    private void checkFrom() {
        mIsFromPush = getIntent().getBooleanExtra("is_from_push", false);
        if (mIsFromPush) {
            mCurrentActivity = App.getInstance().getCurrentActivity();
            writeToStatistical("Push_yunying", false);
        }
    }

    private void checkLoadUrl() {
        // Matching is a substring test against the news detail URL that AppHelper builds, so any
        // longer detail URL also hides the right button.
        if (url != null && url.contains(AppHelper.buildBbsUrl("news/h5/detail", this))) {
            hideRight();
        }
    }

    @Override
    protected String getSubTitle() {
        return null;
    }

    /**
     * Sets up the title bar. Later steps can undo earlier ones, so a matching title may hide the
     * close button that mShowClose showed; with an empty title only the back and close setup
     * apply.
     */
    void init_top_title() {

        rlBtnBack.setOnClickListener(new BackClickListener(this));

        if (mShowClose) {
            showRight();
            setRightOnClick(new CloseClickListener(this));
        }

        if (!TextUtils.isEmpty(title)) {
            if (!title.equals("驾校信息") && !title.equals("教练信息")
                    && !title.equals("陪练信息")) {
                showRight();
                rlBtnHome.setVisibility(View.GONE);
            } else {
                hideRight();
                rlBtnHome.setVisibility(View.VISIBLE);
            }

            // This title overrides the branch above: the right and home buttons are hidden and the
            // good button is shown.
            if (title.equals("驾校一点通")) {
                hideRight();
                rlBtnHome.setVisibility(View.GONE);
                rlBtnGood.setVisibility(View.VISIBLE);
            }
            setTitle(title);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // The collect icon is swapped for a close button before the web view gets the key,
                // so this happens even when the key only goes back in page history.
                if (mFromCarGift) {
                    initRightContainer();
                }
                if (mCommonWebView.handleBackPressed()) {
                    return true;
                }
                // falls through when the web view did not handle the key
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Does nothing until initCollectBtn has created the collect view.
     */
    final void initRightContainer() {
        if (mCollectView != null) {
            mCollectView.setVisibility(View.GONE);
            setRightText("关闭");
            setRightOnClick(new ExitClickListener(this));
        }
    }

    /**
     * Returns false only for an empty download URL. With no network it shows a toast and returns
     * true; otherwise it queues a Volley request and returns true.
     */
    final boolean processApkUrl(String filetopath, String filetourl) {
        boolean result = false;
        if (PhoneValidator.isEmpty(filetourl)) {
            return result;
        }
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtil.show(mContext, "网络不通，无法下载，请检查您的网络");
            return true;
        }
        String file_name = "";
        try {
            // The file name is the last path segment, so "a/b/icon.png" gives "icon.png". If
            // splitting throws, as with a null path, the name stays empty.
            String[] iconUrlSplit = filetopath.split("/");
            Log.i("tobias", "iconUrlSplit=" + iconUrlSplit.toString());
            Log.i("tobias", "iconUrlSplit.length=" + iconUrlSplit.length);
            file_name = iconUrlSplit[iconUrlSplit.length - 1];
            Log.i("tobias", "fileName=" + file_name);
        } catch (Exception e) {
            Log.i("tobias", "file name split exception=" + e.toString());
        }
        String tempFileName = file_name;
        // A max width and height of 0 tell Volley not to scale the image, and RGB_565 uses 2 bytes
        // per pixel. Both callbacks get the download URL, and the success callback also gets the
        // file name.
        ImageRequest req = new ImageRequest(filetopath, new ImageDownloadCallback(this,
                tempFileName, filetourl), 0, 0, Bitmap.Config.RGB_565,
                new ImageDownloadErrorCallback(this, filetourl));
        RequestManager.getInstance(mContext).addToQueue(req);
        return true;
    }

    /**
     * Does nothing until mInfo is set. Only detail pages under /news/h5/detail/101 log the news
     * share event; other news/h5 pages log the guide event.
     */
    final void share() {
        if (mInfo != null) {
            if (!TextUtils.isEmpty(url) &&
                    url.contains("news/h5")) {
                if (url.contains("/news/h5/detail/101")) {
                    StatisticsManager.onEvent(this, "News_detail_share", false);
                } else {
                    StatisticsManager.onEvent(this, "Guide_detail_share", false);
                }
            }

            ShareUtils.showShareDialog(this,
                    mInfo.data.title, mInfo.data.picurl, mInfo.data.content,
                    mInfo.data.url);
        }
    }

    final void collect() {
        StatisticsManager.onEvent(this, "Community_detail_collect", false);
        if (!TextUtils.isEmpty(url) &&
                url.contains("news/h5")) {
            // Here any /news/h5/detail/ page counts as news, a wider test than share uses.
            if (url.contains("/news/h5/detail/")) {
                StatisticsManager.onEvent(this, "News_detail_collect", false);
            } else {
                StatisticsManager.onEvent(this, "Guide_detail_collect", false);
            }
        }

        // mInfo must be set, since it is dereferenced without a check. isCollecting is set before
        // the writer thread starts, and clearing it is left to code outside this method.
        if (!isCollecting) {
            isCollecting = true;
            mInfo.id = url;
            CollectDataWriterImpl write = new CollectDataWriterImpl(this, App.getInstance(), mInfo);
            Thread writerThread = new Thread(write);
            writerThread.start();
        } else {
            ToastUtil.show(this, "正在收藏");
        }
    }

    /**
     * Reads the collected state on a new thread rather than the UI thread.
     */
    private void checkCollected() {
        CollectDataReaderImpl reader = new CollectDataReaderImpl(this, App.getInstance());
        Thread readerThread = new Thread(reader);
        readerThread.start();
    }

    final void initCollectBtn() {
        // A new 35 dp wide view is built when none exists or the old one has no parent. Otherwise
        // the existing view is only made visible again.
        if (mCollectView == null || mCollectView.getParent() == null) {
            mCollectView = new FloatingIconView(this);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(AppHelper.dpToPx(this, 35),
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            mCollectView.setLayoutParams(params);
            mCollectView.setOnClickListener(new CollectClickListener(this));
            ViewGroup collectParent = (ViewGroup) findViewById(R.id.normal_webview_right_container);
            collectParent.addView(mCollectView);
        } else {
            mCollectView.setVisibility(View.VISIBLE);
        }

        // On the first call for a page opened from the collection list, the collected icon is
        // shown directly and the flag is cleared. Later calls then query storage through
        // checkCollected.
        if (isFromCollect) {
            mCollectView.setImageRes(R.drawable.webview_bottom_more_favorite_hover);
            isFromCollect = !isFromCollect;
        } else {
            checkCollected();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // overridePendingTransition follows super.finish so it applies to this closing. It is used
        // only when the title equals the subject1 string and the page is not local.
        if (getString(R.string.subject1).equals(title) && !mIsLocal) {
            overridePendingTransition(R.anim.open_exit, R.anim.close_exit);
        }
        if (mIsLaunchMain) {
            // Relaunches the remembered activity's class, or GuideActivity when none was kept.
            // FLAG_ACTIVITY_SINGLE_TOP reuses that activity if it is already on top.
            Intent intent = new Intent(this, mCurrentActivity == null ? GuideActivity.class : mCurrentActivity.getClass());
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mCommonWebView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mCommonWebView.pause();
        // Restores App's current activity to the one captured in checkFrom.
        if (mIsFromPush) {
            App.getInstance().setCurrentActivity(mCurrentActivity);
        }
    }

    @Override
    protected void onDestroy() {
        if (mLoginCallback != null) {
            com.quameto.account.AccountManager.getInstance(mContext).removeListener(mLoginCallback);
            mLoginCallback = null;
        }
        if (mCommonWebView != null) {
            mCommonWebView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only results with an SSO handler registered for this request code are passed on, to
        // complete that authorization.
        UMSsoHandler ssoHandler = ShareUtils.socialService.getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, intent);
        }
    }
}
