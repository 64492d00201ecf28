/*
 * Runs the startup flow: onCreate first checks deep links, where a link whose host is "*" is
 * parsed into a whole intent, stripped of component, selector and URI-grant flags, then launched,
 * and a query carrying a Base64 JSON Action is routed through ActionRouter; either case finishes
 * this activity. Otherwise it stores device values, starts client logging, shows the ad layout,
 * requests an ad through GuideAdCallback and starts location. GuideHandler receives the
 * REFRESH_TIME, WHAT_JUMP_TO_MAIN and WHAT_SHOW_SWAP_TOAST messages. goToMain runs at most once
 * per instance, guarded by mHasGone, and onResume forces it after an ad click.
 */
package com.quameto.ui.activitys;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.quameto.App;
import com.quameto.R;
import com.quameto.SuperBaseActivity;
import com.quameto.bean.Action;
import com.quameto.bean.GuideAdQuametoAdItem;
import com.quameto.business.StatisticsManager;
import com.quameto.dao.ApiClient;
import com.quameto.dao.database.UserPrefs;
import com.quameto.location.LocationHelper;
import com.quameto.ui.adatpers.GuideViewPagerAdapter;
import com.quameto.ui.views.indicator.CirclePageIndicator;
import com.quameto.util.ActionRouter;
import com.quameto.util.AppHelper;
import com.quameto.util.StartupHelper;
import com.lego.clientlog.ClientLog;
import com.umeng.socialize.utils.Log;
import com.wuba.android.lib.commons.DeviceUtil;
import com.wuba.android.lib.commons.PhoneValidator;

import java.util.Iterator;
import java.util.List;

public class GuideActivity extends SuperBaseActivity implements View.OnClickListener {

    GuideViewPagerAdapter mAdapter;
    private ViewPager mViewPager;// 引导页面
    CirclePageIndicator indicator;

    TextView tvGuideTiaoGuo;

    Context mContext;

    /**
     * Delay in milliseconds before initGuide posts WHAT_SHOW_SWAP_TOAST, so the message arrives 5
     * s after the guide pager appears.
     */
    private static final long SHOW_TOAST_DELAY = 5000;

    /**
     * Message codes for GuideHandler; onDestroy removes pending copies of all three so none is
     * handled after the activity is gone.
     */
    private static final int WHAT_SHOW_SWAP_TOAST = 1;
    private static final int WHAT_JUMP_TO_MAIN = 2;
    private final static int REFRESH_TIME = 3;

    int mNowPage = 0;

    /**
     * 底部的图标
     */
    private ImageView mBottomIcon;

    /**
     * Read in onResume: when true, the countdown message is dropped, the activity jumps to main
     * and the flag is cleared again.
     */
    boolean mApiAdClicked = false;

    private WebView mWebViewAd;
    private SimpleDraweeView mImageViewAd;

    // 当前activity 是否已经按下了开始页面
    private boolean mHasGone = false;
    /**
     * Taken from the "is_from_background" extra; when true, goToMain finishes without starting
     * NewHomeActivity.
     */
    private boolean isFromBackground;

    private static final int SHOW_AD_TIME = 5000;
    /**
     * 保存剩余广告时间
     */
    long mRemainTime = 0L;
    // 是否在后台
    boolean mIsBackground = false;
    /**
     * 屏幕宽度
     */
    int mWidth;

    /**
     * Created with the instance, so it already exists when initAd posts REFRESH_TIME from
     * onCreate.
     */
    Handler mHandler = new GuideHandler(this);

    private void MIUIFontMode() {
        // UI_MODE_TYPE_MASK keeps only the type bits of the system uiMode; only when they equal
        // 0x000e is the bottom icon fixed at 150 by 150 pixels.
        if(0x000e == (Resources.getSystem().getConfiguration().uiMode & Configuration.UI_MODE_TYPE_MASK)) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mBottomIcon.getLayoutParams();
            layoutParams.width = 150;
            layoutParams.height = 150;
            mBottomIcon.setLayoutParams(layoutParams);
        }
    }

    /**
     * 开机页面广告启动
     */
    private void initAd() {

        // The ad layout must be set before the findViewById calls below, which would otherwise
        // return null.
        setContentView(R.layout.activity_guide_ad);
        // 开机页面图片 广告
        mImageViewAd = (SimpleDraweeView) findViewById(R.id.draweeview_guide_ad_image);
        // 开机页面html 广告
        mWebViewAd = (WebView) findViewById(R.id.webview_guide_ad_html);
        // Posted at once; onResume and onDestroy remove any pending REFRESH_TIME message.
        mHandler.sendEmptyMessage(REFRESH_TIME);
        mBottomIcon = ((ImageView) findViewById(R.id.guide_icon));
        tvGuideTiaoGuo = (TextView) findViewById(R.id.tv_guide_ad_tiaoguo_btn);
        tvGuideTiaoGuo.setOnClickListener(new GuideSkipClickListener(this));

        // 请求广告
        showApiGuideAd();
    }

    /**
     * 开机引导页面
     */
    private void initGuide() {
        // Replaces any layout set earlier, so initViewpager finds the guide pager and indicator in
        // this layout.
        setContentView(R.layout.activity_guide);
        // The subject type is stored as 1 before the pager is shown.
        UserPrefs.setKemuType(mContext, 1); // 设置科目一
        initViewpager();
        mHandler.sendEmptyMessageDelayed(WHAT_SHOW_SWAP_TOAST, SHOW_TOAST_DELAY);

        // Until this runs, mGestureDetector is null and both touch methods skip it.
        mGestureDetector = new GestureDetector(this, new GuideGestureListener(this));
    }

    /**
     * 初始化乐高
     */
    private void initLego() {

        String appVersionName = DeviceUtil.getVersionName(mContext);
        // The channel is a fixed value passed straight to ClientLog.
        String channel = "22";
        // getImei falls back to ANDROID_ID where the telephony id may not be read.
        String myDevId = DeviceUtil.getImei(this);

        // The stored latitude, longitude and city id are passed as they are at startup, so values
        // saved later by LocationHelper do not reach this call.
        ClientLog.getInstance(getApplicationContext()).init("LEGO_APP_ID", myDevId,
            channel, appVersionName, DeviceUtil.getDeviceInfo(this),
            UserPrefs.getLatitude(getApplicationContext()), UserPrefs
            .getLongitude(this), UserPrefs.getCityId(this), "");

        // start follows init, so logging begins with the values set above.
        ClientLog.start(getApplicationContext());
    }

    private void initViewpager() {
        mViewPager = (ViewPager) findViewById(R.id.guide_viewpager);
        mAdapter = new GuideViewPagerAdapter(this, LayoutInflater.from(this));
        mViewPager.setAdapter(mAdapter);
        // 自定义
        indicator = (CirclePageIndicator) findViewById(R.id.indicator_viewpager_guide);
        indicator.setRadius(AppHelper.dpToPx(this, 5));
        indicator.setFillColor(0xff53b621);// 设置选中点颜色
        indicator.setViewPager(mViewPager);// 此处注意pagerIndicator.setViewPager必须写在
        // ViewPager.setAdapter之后,否则indicator不显示
        indicator.setOnPageChangeListener(new GuidePageChangeListener(this));
    }

    /**
     * 设置 html5 广告界面 数据
     *
     * @param guideAdQuametoAdItem
     */
    final void processHtml5Ad(GuideAdQuametoAdItem guideAdQuametoAdItem, String adPlaces) {

        // With no item nothing changes, and both ad views keep their layout visibility.
        if (guideAdQuametoAdItem == null) {
            return;
        }

        String adhtml = guideAdQuametoAdItem.html;
        String[] arrayNoticeUrl = guideAdQuametoAdItem.notice_url;

        // The HTML path runs only for non-empty markup; notice URLs are prefetched only when the
        // array has entries.
        if (!PhoneValidator.isEmpty(adhtml)) {
            if (arrayNoticeUrl != null && arrayNoticeUrl.length != 0) {
                Log.i("GuideAd", "arrayNoticeUrl=" + arrayNoticeUrl.toString());
                AppHelper.prefetchUrls(mContext, guideAdQuametoAdItem.notice_url);
            }
            mWebViewAd.setVisibility(View.VISIBLE);
            mImageViewAd.setVisibility(View.GONE);
            try {
                WebSettings ws = mWebViewAd.getSettings();
                // JavaScript is enabled so the ad markup's scripts run; the markup loads as UTF-8
                // text/html with no base URL.
                ws.setJavaScriptEnabled(true);
                mWebViewAd.loadDataWithBaseURL(null, adhtml, "text/html", "utf-8", null);
                mWebViewAd.setOnTouchListener(new GuideAdTouchListener(this, guideAdQuametoAdItem, adPlaces));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Set outside the try block, so the client is installed even when loading or the touch
            // setup threw.
            mWebViewAd.setWebViewClient(new GuideAdWebViewClient(this, guideAdQuametoAdItem));
        }
    }

    /**
     * 设置 图片 广告 界面 数据
     *
     * @param guideAdQuametoAdItem
     */
    final void processNativeAd(GuideAdQuametoAdItem guideAdQuametoAdItem, String adPlaces) {

        if (guideAdQuametoAdItem == null) {
            return;
        }

        String imageurl = guideAdQuametoAdItem.image;

        // Unlike the HTML path, this check uses isBlank, so an image URL of only whitespace is
        // skipped.
        if (!PhoneValidator.isBlank(imageurl)) {
            if (guideAdQuametoAdItem != null) {
                String[] prefetchedNoticeUrls = guideAdQuametoAdItem.notice_url;
                if (prefetchedNoticeUrls != null && prefetchedNoticeUrls.length != 0) {
                    AppHelper.prefetchUrls(mContext, guideAdQuametoAdItem.notice_url);
                }
            }
            mWebViewAd.setVisibility(View.GONE);
            mImageViewAd.setVisibility(View.VISIBLE);
            try {
                // A parse or load failure is only printed; the tag and click listener below are
                // still set.
                mImageViewAd.setImageURI(Uri.parse(guideAdQuametoAdItem.image));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The view carries the whole item as its tag, while GuideAdClickListener is built with
            // only adPlaces.
            mImageViewAd.setTag(guideAdQuametoAdItem);
            mImageViewAd.setOnClickListener(new GuideAdClickListener(this, adPlaces));

        }

    }

    /**
     * Removes, in place through the iterator, each item whose time window does not hold the
     * current time; both ends are inclusive, so with start 10:00 and end 10:05 an item is kept at
     * 10:05 and removed at 10:06. A null or empty list is left untouched.
     */
    private void removeUselessAdItems(List<GuideAdQuametoAdItem> data) {
        if (data != null && !data.isEmpty()) {
            Iterator<GuideAdQuametoAdItem> iterator = data.iterator();
            while (iterator.hasNext()) {
                GuideAdQuametoAdItem adItem = iterator.next();
                long validStartTime = AppHelper.parseDate(adItem.start_time).getTime();
                long validEndTime = AppHelper.parseDate(adItem.end_time).getTime();
                long currentTime = System.currentTimeMillis();
                if (currentTime < validStartTime || currentTime > validEndTime) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * 解析scheme链接中的Action
     */
    private Action switchUri(Intent intent) {
        // Takes everything after the first '&' of the query, Base64-decodes it with DEFAULT flags,
        // and parses the result as JSON into an Action; for a query "a=1&<payload>" only <payload>
        // is decoded. A null intent, no data, or no '&' gives null.
        String dataToBase64Str = null;
        Action act = null;
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                String query = uri.getQuery();
                if (query != null && query.indexOf("&") >= 0) {
                    dataToBase64Str = query.substring(query.indexOf("&") + 1);
                    query = new String(Base64.decode(dataToBase64Str, Base64.DEFAULT));

                    Gson json = new Gson();
                    act = json.fromJson(query, Action.class);
                }
            }
        }
        return act;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        // The event is fed to the detector but still dispatched normally, so views keep their own
        // touch handling.
        if (mGestureDetector != null) {
            mGestureDetector.onTouchEvent(event);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void finish() {
        super.finish();
        // This exit animation runs on every finish, and the home path in goToMain overrides it
        // again afterwards.
        overridePendingTransition(R.anim.act_no_anim, R.anim.act_switch_down);
    }

    /**
     * Repeated calls return at once because mHasGone is set before any navigation.
     */
    public void goToMain() {
        if (mHasGone) {
            return;
        }
        mHasGone = true;

        // With a school chosen, NewHomeActivity starts only when not coming from background; the
        // activity finishes in both cases.
        if (UserPrefs.isSchoolSelected(mContext)) {
            if (!isFromBackground) {
                startActivity(new Intent(this, NewHomeActivity.class));
            }
            finish();
            overridePendingTransition(R.anim.act_switch_up, R.anim.act_switch_down);
        } else {
            // 跳转到科目切换页面
            Intent intent = new Intent(this, SetCarTypeActivity.class);
            // The car-type page is told it was opened from here, and the preference records that
            // it opened before it is launched.
            intent.putExtra("is_from_guid", true);
            UserPrefs.markCarTypeSelectPageOpened(this);
            startActivity(intent);
            finish();
        }
        // Cleared on both paths; after this, onBackPressed ignores the back key.
        UserPrefs.clearFirstInt(mContext);
    }

    @Override
    public void onBackPressed() {

        // Back only works while the first-run flag is set; otherwise the key is swallowed.
        if (UserPrefs.isFirstInt(mContext)) {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent().getData() != null) {
            // 此处做Data操作
            // Only links with the literal host "*" carry a whole intent; a link without a host is not one.
            if("*".equals(getIntent().getData().getHost()))
            {
                String strUrl = getIntent().getDataString();
                try {
                    Intent intent = Intent.parseUri(strUrl, 0);
                    // The parsed intent gets the browsable category, loses any explicit component
                    // and selector, and has the read, write, persistable and prefix URI-grant
                    // flags masked off, so it resolves only by its action and data and passes on
                    // none of those grants.
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    intent.setFlags(intent.getFlags()
                            & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                            | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                            | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                            | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
                    startActivity(intent);
                    finish();
                    return;
                } catch (Exception e) {
                    // When parsing or launching fails, startup continues on the normal path below.
                    e.printStackTrace();
                }
            }
        }
        // mContext is first set here, after the deep-link branch; the ad, guide and preference
        // methods use it afterwards.
        mContext = getApplicationContext();
        UserPrefs.setUserCode(this, DeviceUtil.getUserCode(this));
        UserPrefs.setTitle(this, DeviceUtil.getTitle(this));

        initLego();
        // A decoded Action is routed and the activity finishes without showing the ad.
        Action uim = switchUri(getIntent());
        if (uim != null) {
            ActionRouter.route(this, uim);
            finish();
            return;
        }
        isFromBackground = getIntent().getBooleanExtra("is_from_background", false);

        // Screen width in pixels from the default display.
        mWidth = getWindowManager().getDefaultDisplay().getWidth();

        // onCreate takes the ad path; initGuide is not called from this method.
        initAd();

        StartupHelper.init(this);

        LocationHelper.getInstance(getApplicationContext()).start();

        // Push types 1 and 2 each log their own statistics event; any other value, including the
        // default 0, logs nothing.
        int type = getIntent().getIntExtra("type", 0);
        switch (type) {
            case 1:
                writeToStatistical("Push_native_threedays", false);
                break;
            case 2:
                writeToStatistical("Push_native_fivedays", false);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeMessages(WHAT_JUMP_TO_MAIN);
        mHandler.removeMessages(WHAT_SHOW_SWAP_TOAST);
        mHandler.removeMessages(REFRESH_TIME);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mIsBackground = true;
        // The activity registers itself with App as current on pause, not on resume.
        App.getInstance().setCurrentActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mIsBackground = false;
        // A returning ad click or a remaining time of 5 cancels the pending REFRESH_TIME and posts
        // WHAT_JUMP_TO_MAIN at once.
        if (true == mApiAdClicked || mRemainTime == 5) {
            mRemainTime = 0L;
            mHandler.removeMessages(REFRESH_TIME);
            mHandler.sendEmptyMessage(WHAT_JUMP_TO_MAIN);
            mApiAdClicked = false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (mGestureDetector != null) {
            // Once the detector exists its result is returned and super is skipped.
            return mGestureDetector.onTouchEvent(event);
        } else {
            return super.onTouchEvent(event);
        }

    }

    public void showApiGuideAd() {
        ApiClient mApiClient = ApiClient.getInstance(mContext);

        // 取广告 json 数据
        mApiClient.fetchGuideAd(new GuideAdCallback(this));
    }

    public void writeToStatistical(String logId, boolean isNoClear) {
        // Events are recorded against the App instance, not this activity.
        StatisticsManager.onEvent(App.getInstance(), logId, isNoClear);
    }

    /**
     * Null until initGuide runs; both touch methods check it.
     */
    private GestureDetector mGestureDetector;
}
