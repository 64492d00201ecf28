/*
 * Pages through a car model's images in a ViewPager with an "n/total" counter, and shares the set
 * through a QZone dialog. The Content arrives as a Parcelable under BROWSER_CONTENT. When it has
 * images, afterOnCreate sets the adapter and calls initEvents, which wires both the page listener
 * and the share button. Without images, neither the counter nor sharing responds. getUrls, used
 * for the adapter and for sharing, needs mContent and its imgurls to be present.
 */
package com.quameto.ui.activitys;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quameto.BaseActivity;
import com.quameto.R;
import com.quameto.bean.CarModelContent.Content;
import com.quameto.util.AppHelper;
import com.quameto.util.ShareUtils;
import com.quameto.ui.adatpers.CarModelBrowseAdapter;
import com.wuba.android.lib.commons.ToastUtil;

/**
 * 车模详情
 */
public class CarModelDetailActivity extends BaseActivity implements OnPageChangeListener {

    public static final String BROWSER_CONTENT = "browser_content";
    private Content mContent;
    private ViewPager mViewPager;
    private CarModelBrowseAdapter browseAdapter;

    private TextView mBottomTitle;

    /**
     * Maps each imgurls entry to its "imgurl" value, keeping the same order and length.
     */
    private String[] getUrls() {
        String[] urls = new String[mContent.imgurls.length];
        for (int i = 0; i < mContent.imgurls.length; i++) {
            urls[i] = mContent.imgurls[i].get("imgurl");
        }
        return urls;
    }

    @Override
    protected void afterOnCreate() {
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));

        mContent = getIntent().getParcelableExtra(BROWSER_CONTENT);
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        mBottomTitle = (TextView) findViewById(R.id.tv_bottom);

        findViewById(R.id.top_mask_two).setVisibility(View.GONE); // don't show
                                                                  // the mask

        if (mContent != null && !TextUtils.isEmpty(mContent.detail)) {
            setTitle(mContent.detail);
        }
        setRightImage(R.drawable.person_carmodel_icon03_press);
        // The share icon is shown in every case; only initEvents makes it clickable.
        showRight();

        if (mContent != null && mContent.imgurls != null && mContent.imgurls.length > 0) {
            String[] urls = getUrls();
            browseAdapter = new CarModelBrowseAdapter(urls);
            mViewPager.setAdapter(browseAdapter);
            // The counter starts on the first page.
            mBottomTitle.setText("1/" + urls.length);

            initEvents();
        }
    }

    private void initEvents() {
        setRightOnClick(this);
        mViewPager.setOnPageChangeListener(this);
    }

    @Override
    protected int getContentResId() {
        return R.layout.top_viewpager_bottom_textview;
    }

    @Override
    protected String getSubTitle() {
        return "美女模特";
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // position is zero-based, and the int sum is evaluated before string concatenation, so
        // page index 2 of 5 shows "3/5".
        mBottomTitle.setText(position + 1 + "/" + mContent.imgurls.length);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
        // setRightOnClick(this) makes the title bar's right button report its own id.
        case R.id.btn_right:
        case R.id.right_image_two:
            String[] urls = getUrls();
            if (urls == null) {
                ToastUtil.show(this, "似乎没有内容可以分享哦~！");
                return;
            }

            // Joins the URLs with commas and no trailing separator: a, b, c becomes "a,b,c".
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < urls.length; i++) {
                sb.append(urls[i]);
                if (i != urls.length - 1) {
                    sb.append(",");
                }
            }
            String format = AppHelper.buildApiUrl("share/carmodel", this);
            // The result of buildApiUrl serves as the format string. The query carries the current
            // time in milliseconds, the URL-encoded detail and the URL-encoded joined image list.
            String shareUrl = String.format(format + "?time=%s&title=%s&url=%s", System.currentTimeMillis(), Uri.encode(mContent.detail), Uri.encode(sb.toString()));
            // The dialog receives the app name, the adapter's current item, the detail text and
            // the share URL.
            ShareUtils.showQZoneShareDialog(this, getResources().getString(R.string.app_name), browseAdapter.getCurrentItem(), mContent.detail,shareUrl);
            break;
        }
    }
}
