/*
 * Confirms a successful VIP purchase. getIntentData stores a VIPCheckStatus taken from the
 * launching intent, and initView reads it when it binds the views, tints part of the banner text
 * and prints the validity period. One click handler serves the confirm button and four share
 * entries. Share clicks need a network connection and send resource texts and a built API URL
 * through ShareUtils. The confirm button opens VIPActivity and closes this screen.
 */
package com.quameto.ui.activitys.vip;

import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quameto.BaseActivity;
import com.quameto.R;
import com.quameto.util.AppHelper;
import com.quameto.util.ShareUtils;
import com.quameto.bean.vip.VIPCheckStatus;

public class SuccessGetVipActivity extends BaseActivity {

    private VIPCheckStatus mVIPStatus;

    private TextView mTVValidDay;
    private Button mBtnKnow;
    private LinearLayout mLLShareWX;
    private LinearLayout mLLShareWXCircle;
    private LinearLayout mLLShareQQ;
    private LinearLayout mLLShareQZone;
    private TextView mTvSuccessContent;


    private void initView() {
        mTVValidDay = (TextView) findViewById(R.id.id_success_getvip_successtime);
        mBtnKnow = (Button) findViewById(R.id.id_success_getvip_btn_know);

        mLLShareWX = (LinearLayout) findViewById(R.id.id_ll_share_weixin);
        mLLShareWXCircle = (LinearLayout) findViewById(R.id.id_ll_share_pengyouquan);
        mLLShareQQ = (LinearLayout) findViewById(R.id.id_ll_share_qq);
        mLLShareQZone = (LinearLayout) findViewById(R.id.id_ll_share_qqzone);
        mTvSuccessContent = (TextView) findViewById(R.id.id_success_getvip_openinfo);

        // Must run after mTvSuccessContent is bound, because the method does nothing while that
        // field is still null.
        resetSuccessTextColor();

        mBtnKnow.setOnClickListener(this);
        mLLShareWX.setOnClickListener(this);
        mLLShareWXCircle.setOnClickListener(this);
        mLLShareQQ.setOnClickListener(this);
        mLLShareQZone.setOnClickListener(this);

        // The validity line is only written when the intent carried the status extra; otherwise
        // the text from the layout stays.
        if (mVIPStatus != null) {
            mTVValidDay.setText("VIP有效期：" + mVIPStatus.getBegintime() + "至" + mVIPStatus.getEndtime());
        }
    }

    private void resetSuccessTextColor() {
        if (mTvSuccessContent != null) {
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(mTvSuccessContent.getText());
            // Colours characters 9 up to but not including 14 (five characters) of the layout
            // text, so that text must be at least 14 characters long or setSpan throws. 34 is the
            // value of Spanned.SPAN_INCLUSIVE_INCLUSIVE, so text inserted at either edge of the
            // range takes the colour too.
            stringBuilder.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.font_green_2)), 9, 14, 34);
            mTvSuccessContent.setText(stringBuilder);
        }
    }

    @Override
    protected void afterOnCreate() {
        initView();
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_success_get_vip;
    }

    @Override
    protected void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            // Null when the extra is absent; initView checks for that before printing the period.
            mVIPStatus = (VIPCheckStatus) intent.getSerializableExtra("vip_check_status");
        }
    }

    @Override
    protected String getSubTitle() {
        return getString(R.string.exam_success_get_vip_title);
    }

    @Override
    public void onClick(View v) {

        // Every share click stops here when this check returns false, so nothing below runs. The
        // confirm button needs no network and is not stopped.
        if(v.getId() != R.id.id_success_getvip_btn_know && !com.wuba.android.lib.network.NetworkUtils.isConnected(mContext)) {
            com.wuba.android.lib.commons.ToastUtil.show(mContext, R.string.not_network);
            return;
        }

        String weixinShareContent = getResources().getString(R.string.weixin_share_content_string);
        String qqShareContent2 = getResources().getString(R.string.qq_share_content_string2);
        String shareURL = AppHelper.buildApiUrl("vip/web/vipshare", mContext);
        String shareImgURL = "";
        int drawable = R.drawable.share_logo;

        switch (v.getId()) {
        case R.id.id_ll_share_weixin:
            ShareUtils.shareToWeChat(mContext, weixinShareContent, shareURL, qqShareContent2, drawable);
            break;
        case R.id.id_ll_share_pengyouquan:
            // This target gets both texts joined by a full-width comma as one message, with the
            // image URL argument in place of the second text.
            weixinShareContent = qqShareContent2 + "，" + weixinShareContent;
            ShareUtils.shareToWeChatCircle(mContext, weixinShareContent, shareURL, shareImgURL, drawable);
            break;
        case R.id.id_ll_share_qq:
            ShareUtils.shareToQQ(mContext, weixinShareContent, shareURL, qqShareContent2, drawable);
            break;
        case R.id.id_ll_share_qqzone:
            ShareUtils.shareToQZone(mContext, weixinShareContent, shareURL, qqShareContent2, drawable);
            break;
        case R.id.id_success_getvip_btn_know:
            // Opens the main VIP screen and finishes this one, so Back from there does not return
            // to the success page.
            Intent intent = new Intent(this, VIPActivity.class);
            startActivity(intent);
            finish();
            break;
        default:
            break;
        }
    }
}
