/*
 * A banner strip that stacks three children in a FrameLayout: a Fresco image view for the
 * placeholder or an API image, a WebView for HTML5 banners, and an AdMob AdView. The constructor
 * builds the children, reads the banner type from BannerManager, optionally adds a close icon and
 * starts loading. Type 0 means API banners, which BannerManager pushes through BannerDataCallback
 * while the view is attached; any other type loads a Google ad. bindData picks the image or HTML5
 * path, and each path hides the other two children. Unusable data makes the manager schedule
 * another fetch.
 */
package com.quameto.ui.views;

import android.content.Context;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.quameto.R;
import com.quameto.bean.banner.Html5BannerData;
import com.quameto.bean.banner.HtmlData;
import com.quameto.util.AppHelper;
import com.quameto.util.StringUtils;
import com.quameto.util.data.DataCallback;
import com.quameto.advert.BannerManager;
import com.umeng.socialize.utils.Log;
import com.wuba.android.lib.commons.DeviceUtil;

import java.util.List;

public class BannerView extends FrameLayout {

    /**
     * Read directly by the listener classes in this package to start activities and fire URLs.
     */
    Context context;

    /**
     * Package-visible because CloseClickListener destroys and nulls it, which is why later uses
     * check for null.
     */
    AdView adView;

    /**
     * Package-visible so GoogleAdListener can hide it once an ad has loaded.
     */
    SimpleDraweeView imageView;

    private WebView webView;

    private ImageView closeIcon;

    private boolean showClose;

    private int displayMode;

    private int flags;

    /**
     * Set by the host through setOnClosedListener and called by CloseClickListener after the
     * banner hides.
     */
    OnClosedListener closedListener;

    /**
     * 0 selects API banners and any other value selects the Google ad. It is read once in
     * initCloseButton and used by loadBanner, BannerDataCallback and pause/resume.
     */
    int bannerType;

    /**
     * A single instance per view, so the object added on attach is the same one removed on detach.
     */
    private DataCallback<Html5BannerData> dataCallback = new BannerDataCallback(this);

    /**
     * Order matters: showClose must be set before initCloseButton reads it. initCloseButton also
     * loads bannerType, which loadBanner branches on.
     */
    public BannerView(Context context, boolean showClose, int displayMode, int flags) {
        super(context);
        this.context = context;
        initViews(context);
        this.showClose = showClose;
        this.displayMode = displayMode;
        this.flags = flags;
        initCloseButton();
        loadBanner();
    }

    private void initViews(Context context) {

        GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(getResources());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(android.widget.FrameLayout.LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);

        imageView = new SimpleDraweeView(context);
        imageView.setLayoutParams(params);
        imageView.setVisibility(View.VISIBLE);

        try {
            // FIT_XY stretches the image to fill the banner without keeping its aspect ratio.
            GenericDraweeHierarchy hierarchy = builder.setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY).build();
            imageView.setHierarchy(hierarchy);

            Uri uri = Uri.parse("res://" + context.getPackageName() + "/" + R.drawable.default_banner);
            imageView.setImageURI(uri);
            // Until API data is bound, tapping the placeholder opens the community page;
            // bindApiBanner later replaces this listener.
            imageView.setOnClickListener(new BbsClickListener(this));
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Children are added image, web, ad, so the ad draws on top; the close icon, added later,
        // sits above all of them.
        addView(imageView);

        webView = new WebView(context);
        webView.setLayoutParams(params);
        webView.setVisibility(View.GONE);

        addView(webView);

        initAdView();
    }

    private void initAdView() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(android.widget.FrameLayout.LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);

        adView = new AdView(context);
        adView.setLayoutParams(params);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(context.getResources().getString(R.string.banner_ad_unit_id));

        adView.setVisibility(View.GONE);

        addView(adView);
    }

    private void loadBanner() {
        // Clears the closed flag that CloseClickListener sets, so a newly built banner counts as
        // open.
        BannerManager.getInstance().setAdClosed(false);
        setVisibility(View.VISIBLE);
        // 0 为接口广告，其他为 Google 广告
        if (bannerType == 0) {
            Log.i("devlog", "api branch");
            loadApiBanner();
        } else {
            Log.i("devlog", "google branch");
            loadGoogleAd();
        }

    }

    private void loadApiBanner() {
        if (adView != null) {
            adView.setVisibility(View.GONE);
        }
        imageView.setVisibility(View.VISIBLE);

        // Data does not arrive here but later, through dataCallback, once the view is attached.
        BannerManager.getInstance().startUpdate();
    }

    private void loadGoogleAd() {

        webView.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
        Log.i("devlog", "DeviceID =" + DeviceUtil.getDeviceId(context));

        // Rebuilds the ad view if a close click destroyed it.
        if (adView == null) {
            initAdView();
        }

        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);
        // On a successful load GoogleAdListener swaps the placeholder for the ad; on failure the
        // placeholder stays.
        adView.setAdListener(new GoogleAdListener(this));

    }

    public void pauseAd() {
        // Acts only when bannerType is exactly 1 and the ad view still exists.
        if (1 == bannerType && adView != null) {
            adView.pause();
        }

    }

    public void resumeAd() {
        if (1 == bannerType && adView != null) {
            adView.resume();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        BannerManager.getInstance().addListener(dataCallback);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Detaching unregisters the callback, stops updates and has BannerManager refresh the type
        // for the next banner. It then destroys any remaining ad view.
        super.onDetachedFromWindow();
        BannerManager.getInstance().removeListener(dataCallback);
        BannerManager.getInstance().stopUpdate();
        BannerManager.getInstance().refreshBannerType();
        if (adView != null) {
            adView.destroy();
        }
    }

    /**
     * Only the first entry of b.data is used. An adtype of "html5" picks the WebView path and
     * anything else picks the image path, with b.type passed on as the click tag. A null payload,
     * an empty list or a null first entry each schedule another fetch.
     */
    void bindData(Html5BannerData b) {
        Log.i("devlog", "bindDataToBanner");
        if (b != null) {
            List<HtmlData> datas = b.data;
            if (datas != null && datas.size() != 0) {
                HtmlData data = b.data.get(0);
                if (data != null) {
                    if ("html5".equals(b.adtype)) {
                        Log.i("devlog ", "h5");
                        bindHtml5Banner(data, b.type);
                    } else {
                        Log.i("devlog", "not h5");
                        bindApiBanner(data, b.type);
                    }
                } else {
                    BannerManager.getInstance().scheduleUpdate();
                }
            } else {
                BannerManager.getInstance().scheduleUpdate();
            }

        } else {
            BannerManager.getInstance().scheduleUpdate();
        }

    }

    private void bindApiBanner(HtmlData data, String clickTag) {
        setVisibility(View.VISIBLE);
        if (!StringUtils.isEmpty(data.imageurl)) {
            try {
                // Impression URLs are fired before the image is set, once per bind.
                if (data != null && data.notice_url != null && data.notice_url.length != 0) {
                    String[] notice_urls = data.notice_url;
                    AppHelper.prefetchUrls(context, notice_urls);
                }
                imageView.setImageURI(Uri.parse(data.imageurl));
                imageView.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);

                if (adView != null) {
                    adView.setVisibility(View.GONE);
                }

                // Replaces the placeholder's BbsClickListener, so taps now follow this banner's
                // action.
                imageView.setOnClickListener(new BannerClickListener(this, data, clickTag));
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            } catch (Exception e) {
                // Any failure other than running out of memory triggers another fetch; out of
                // memory is only logged.
                BannerManager.getInstance().scheduleUpdate();
            }
        } else {

            BannerManager.getInstance().scheduleUpdate();
        }
    }

    private void bindHtml5Banner(HtmlData data, String clickTag) {
        setVisibility(View.VISIBLE);
        if (data != null && !StringUtils.isEmpty(data.html)) {

            imageView.setVisibility(View.GONE);
            if (adView != null) {
                adView.setVisibility(View.GONE);
            }

            webView.setVisibility(View.VISIBLE);
            if (data != null && data.notice_url != null && data.notice_url.length != 0) {
                Log.i("devlog", "html reposr url");
                String[] notice_urls = data.notice_url;
                AppHelper.prefetchUrls(context, notice_urls);
            }
            // A null base URL plus UTF-8 HTML renders the payload's markup directly, with no page
            // fetch.
            webView.loadDataWithBaseURL(null, data.html, "text/html", "utf-8", null);

            webView.getSettings().setJavaScriptEnabled(true);

            // The touch listener reports the click on press, while link navigation is handled
            // separately by BannerWebViewClient.
            webView.setOnTouchListener(new BannerTouchListener(this, data, clickTag));

            webView.setWebViewClient(new BannerWebViewClient(this));
        } else {
            BannerManager.getInstance().scheduleUpdate();
        }

    }

    private void initCloseButton() {
        // bannerType is read here whether or not a close icon is shown.
        bannerType = BannerManager.getInstance().getBannerType();
        if (showClose) {
            closeIcon = new ImageView(getContext());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Right-aligned and vertically centred, with a 20 px right margin, over the banner
            // content.
            params.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
            params.rightMargin = 20;
            closeIcon.setLayoutParams(params);
            closeIcon.setImageResource(R.drawable.icon_close_chapter);
            addView(closeIcon);

            closeIcon.setOnClickListener(new CloseClickListener(this));
        }

    }

    public void setOnClosedListener(OnClosedListener closedListener) {
        this.closedListener = closedListener;
    }

}
