/*
 * Shows an exam-score honour card and shares it. afterOnCreate finds the views, then initData
 * reads the score ("sorce") and subject ("kemuType") from the Intent extras and the city, school,
 * car type and name from UserPrefs. From these it fills the texts and builds the share title and
 * body. Each share button sends that title and body, with a fixed link and the app icon, through
 * ShareUtils to WeChat Moments, QQ or QZone. onActivityResult passes login results to the UMeng
 * SSO handler, and onResume reloads the avatar.
 */
package com.quameto.ui.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.BaseActivity;
import com.quameto.R;
import com.quameto.util.ImageUtils;
import com.quameto.util.ShareUtils;
import com.quameto.util.StringUtils;
import com.quameto.dao.database.UserPrefs;
import com.umeng.socialize.sso.UMSsoHandler;

public class SaiboShareSorceActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTextViewH;
    private TextView mTextViewName;
    private TextView mTextViewCitySchool;
    private TextView mTextViewKemuInfo;
    private TextView mTextViewSorce;
    private SimpleDraweeView mImageViewFace;

    private String mCityName;
    private String mSchoolName;
    private int mCarType;
    private int mScore;
    private String mKemu;

    private String mShareContent;
    private String mShareTitle;
    /**
     * This private field hides the inherited mContext and stays null until initData sets it;
     * getUserFace and the share calls read this field.
     */
    private Context mContext;

    @Override
    protected int getContentResId() {
        return R.layout.saibo_pk_score_share_activity;
    }

    @Override
    protected String getSubTitle() {
        return "驾考荣誉";
    }

    @Override
    protected void afterOnCreate() {
        // initView must run first, because initData writes into the views it finds.
        initView();
        initData();
        writeToStatistical("Saibo_centrekaozheng_rongyu",false);
    }

    private void getUserFace() {
        ImageUtils.loadUserAvatar(mContext, mImageViewFace);
    }

    private void initView() {
        mImageViewFace = (SimpleDraweeView)findViewById(R.id.imageview_face);
        mTextViewH = (TextView)findViewById(R.id.textview_sorce_h);
        mTextViewName = (TextView)findViewById(R.id.textview_name);
        mTextViewCitySchool = (TextView)findViewById(R.id.textview_cs);
        mTextViewKemuInfo = (TextView)findViewById(R.id.textview_kemu_info);
        mTextViewSorce = (TextView)findViewById(R.id.textview_sorce);

        findViewById(R.id.tv_share_quameto_pengyouquan).setOnClickListener(this);
        findViewById(R.id.tv_share_quameto_qq).setOnClickListener(this);
        findViewById(R.id.tv_share_quameto_kongjian).setOnClickListener(this);
        findViewById(R.id.tv_back).setOnClickListener(this);
    }

    private void initData() {
        mContext = this;
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
    	    // With no extras, mScore stays 0 and mKemu stays null.
    	    mScore = bundle.getInt("sorce");
    	    mKemu = bundle.getString("kemuType");
        }
        mCityName = UserPrefs.getCityName(mContext);
        mSchoolName = UserPrefs.getSchoolName(mContext);
        mCarType = UserPrefs.getCarType(mContext);

        // Integer arithmetic that maps the score onto a second figure: 95 gives 92 + 30/10 = 95,
        // 100 gives 98, 90 gives 92, and 0 gives 92 + (-540)/10 = 38, because Java division
        // truncates toward zero.
        int draw = 92 + ((mScore - 90) * 6) / (100 - 90);
        mTextViewCitySchool.setText(getString(R.string.saibo_share_content, mCityName, mSchoolName, StringUtils.getCarTypeName(this, mCarType)));
        setScoreTitle(mTextViewH, draw);
        mTextViewName.setText(UserPrefs.getUserName(mContext));
        mTextViewKemuInfo.setText(mKemu + "考试成绩");
        mTextViewSorce.setText(mScore + "分");

        // The share body formats the user name, subject, score and the derived figure with its
        // suffix, using the same numbers shown on screen.
        mShareContent = getString(R.string.saibo_share_content_weixin, UserPrefs.getUserName(mContext), mKemu, mScore, draw + getString(R.string.person_score_draw));
        mShareTitle = getString(R.string.saibo_share_title, mKemu);
    }

    /**
     * Enlarges the score text to 18dp with AbsoluteSizeSpan(18, true). The span starts at a fixed
     * offset of 12, so the formatted title must place scoreStr at character 12 and be long enough;
     * otherwise setSpan throws IndexOutOfBoundsException.
     */
    private void setScoreTitle(TextView h, int score) {
        SpannableStringBuilder title = new SpannableStringBuilder();
        String scoreStr = score + getString(R.string.person_score_draw);
        title.append(getString(R.string.saibo_share_title_h, mKemu, scoreStr));
        AbsoluteSizeSpan scoreSpan = new AbsoluteSizeSpan(18, true);
        title.setSpan(scoreSpan, 12, 12 + scoreStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        h.setText(title);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
        // 取消按钮，点击后退出当前Activity
        case R.id.tv_back:
            finish();
            break;
        // 通过微信分享到朋友圈
        case R.id.tv_share_quameto_pengyouquan:
            writeToStatistical("Saibo_rongyu_wechat",false);
            ShareUtils.shareToWeChatCircle(mContext, mShareContent, "http://api.drivingapp.example/d/show/239/", mShareTitle, R.drawable.icon);
            break;
        // 通过QQ分享好友
        case R.id.tv_share_quameto_qq:
            writeToStatistical("Saibo_rongyu_qq",false);
            ShareUtils.shareToQQ(mContext, mShareContent, "http://api.drivingapp.example/d/show/239/", mShareTitle, R.drawable.icon);
            break;
        // 通过QQ分享到空间
        case R.id.tv_share_quameto_kongjian:
            writeToStatistical("Saibo_rongyu_qzone",false);
            ShareUtils.shareToQZone(mContext, mShareContent, "http://api.drivingapp.example/d/show/239/", mShareTitle, R.drawable.icon);
            break;
        default:
            break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Looks up the SSO handler registered for this request code; only when there is one is the
        // result passed on so that a pending third-party login can finish.
        UMSsoHandler ssoHandler = ShareUtils.socialService.getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onResume() {
        // The avatar is reloaded each time the screen comes back, so a face changed elsewhere
        // shows up here.
        getUserFace();
        super.onResume();
    }
}
