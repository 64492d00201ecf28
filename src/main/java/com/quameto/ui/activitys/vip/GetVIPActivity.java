/*
 * Sells VIP membership; the original and final prices both start at 39. afterOnCreate builds the
 * views, shows the no-discount price and requests voucher pricing for this user and device. The
 * buy button opens a payment-channel dialog, and the discount text opens a coupon dialog. The
 * callback and listener classes of this package read and write the package-visible fields: voucher
 * code, prices, order id and paying flag. getPayChannelInfo sends the order request, and cancelPay
 * cancels the current order.
 */
package com.quameto.ui.activitys.vip;

import android.graphics.Paint;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quameto.BaseActivity;
import com.quameto.R;
import com.quameto.business.StatisticsManager;
import com.quameto.dao.database.UserPrefs;
import com.quameto.ui.views.RingDraweeView;
import com.quameto.ui.views.dialog.CouponDialog;
import com.quameto.ui.views.dialog.ThreeOptionDialog;
import com.quameto.util.DigestUtil;
import com.quameto.util.ImageUtils;
import com.quameto.util.NetworkUtils;
import com.quameto.util.net.manager.NetManager;
import com.quameto.account.AccountManager;
import com.wuba.android.lib.commons.DeviceUtil;
import com.wuba.android.lib.commons.PhoneValidator;
import com.wuba.android.lib.commons.ToastUtil;

import java.util.HashMap;

/**
 * 开通VIP 界面
 */
public class GetVIPActivity extends BaseActivity {
    /**
     * Empty means no voucher. getPayChannelInfo sends couponid only when this is non-empty, and
     * getVoucherPrice resets it when there is no network.
     */
    String mVoucherCode = "";
    CouponDialog mInputDialog = null;
    int mIntOriginalPrice = 39;
    int mIntFinalPrice = 39;
    String mStrVoucherDesc = "";

    private int mIsSupportWXPay = 0;

    int mIsVoucherEnabled = 0;
    int mVoucherCodeStatus = 0;
    String mStrBeginTime = "";
    String mStrEndTime = "";
    String mStrOrderId = "";
    /**
     * Set just before the pay-channel request; while it is true, getPayChannelInfo returns
     * immediately.
     */
    boolean mIsPaying = false;

    private RingDraweeView mFaceNotVip;
    private TextView mNotVipNick;
    private RingDraweeView mFaceVip;
    private TextView mVipNick;

    TextView mFinalPrice;
    TextView mOriginalPrice;
    RelativeLayout mRLFinalPrice;
    TextView mVoucherDesc;
    private TextView mBtnBuy;
    TextView mVIPValidTime;
    TextView mUseDiscount;


    Handler payHandler = new PayResultHandler(this);

    /**
     * Needs both a network and an order id. Without an order id it returns silently; the result
     * goes to CancelPayCallback.
     */
    final void cancelPay() {
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            ToastUtil.show(mContext, R.string.network_error_5);
            return;
        }
        if (PhoneValidator.isEmpty(mStrOrderId)) {
            return;
        }
        NetManager.getInstance(getApplication()).getPayApi().cancel(mStrOrderId,new CancelPayCallback(this));
    }

    /**
     * The checks run in a fixed order: a request already in flight, then login, then network.
     * mIsPaying is set only after all three pass, so a failed check leaves it false.
     */
    final void getPayChannelInfo() {
        if (mIsPaying) {
            return;
        }
        if (!AccountManager.getInstance(mContext).isLoggedIn()) {
            ToastUtil.show(mContext, "请先登录，再进行支付操作");
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            ToastUtil.show(mContext, R.string.network_error_5);
            return;
        }

        mIsPaying = true;
        String phone = UserPrefs.getMobile(mContext);
        // The token is DigestUtil's digest of the user id joined with a fixed suffix, and it is
        // sent as the token parameter.
        String key = AccountManager.getInstance(mContext).getUserId() + "YOUR_PAY_SALT";

        HashMap<String, String> param = new HashMap<String, String>();
        param.put("type", "ali");
        param.put("userid", AccountManager.getInstance(mContext).getUserId());
        // couponid and phonenum are optional keys, added only when their values are non-empty.
        if (!PhoneValidator.isEmpty(mVoucherCode)) {
            param.put("couponid", mVoucherCode);
        }
        param.put("imei", DeviceUtil.getImei(mContext));
        param.put("tradetype", "1");
        if (!PhoneValidator.isEmpty(phone)) {
            param.put("phonenum", phone);
        }
        param.put("kemu", kemuType + "");
        param.put("token", DigestUtil.digest(key));
        NetManager.getInstance(getApplication()).getPayApi().requestPayChannel(param, new PayChannelCallback(this));
    }


    /**
     * dialogView may be null, as in the first price request from afterOnCreate. With no network
     * the voucher code is cleared and no request is sent.
     */
    final void getVoucherPrice(HashMap<String,String> param, final View dialogView) {
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            ToastUtil.show(mContext, R.string.network_error_5);
            mVoucherCode = "";
            return;
        }
        NetManager.getInstance(getApplication()).getPayApi().requestVoucherPrice(param, new VoucherPriceCallback(this, dialogView));
    }

    /**
     * The struck-through original-price text is built for every state, but only NO_DISCOUNT
     * applies it. That state shows the final price and hides the original price, the voucher
     * description and the discount text; any other state leaves the views unchanged.
     */
    private void gotoState(DiscountState state) {
        SpannableString sp = new SpannableString(getResources().getString(R.string.vip_original_price, mIntOriginalPrice));
        sp.setSpan(new StrikethroughSpan(), 0, sp.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        switch (state) {
            case NO_DISCOUNT:
                mFinalPrice.setText("" + mIntFinalPrice);
                mOriginalPrice.setText(sp);
                mOriginalPrice.setVisibility(View.GONE);
                mVoucherDesc.setVisibility(View.GONE);
                mUseDiscount.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    private void initView() {
        mFaceNotVip = (RingDraweeView) findViewById(R.id.vip_no_buy_user_img);
        mFaceVip = (RingDraweeView) findViewById(R.id.vip_user_img);

        mFaceNotVip.setShowRing(false);
        mFaceNotVip.setIsVip(false);

        mFaceVip.setVipIconType(RingDraweeView.VIP_ICON_TYPE);
        mFaceVip.setShowRing(false);
        mFaceVip.setIsVip(true);
        updateUserFace();

        mNotVipNick = (TextView) findViewById(R.id.vip_no_buy_user_name);
        mVipNick = (TextView) findViewById(R.id.vip_user_name);

        mNotVipNick.setText(UserPrefs.getUserName(mContext));
        mVipNick.setText(UserPrefs.getUserName(mContext));

        mRLFinalPrice = (RelativeLayout) findViewById(R.id.rl_final_price);
        mFinalPrice = (TextView) findViewById(R.id.tv_final_price);
        mOriginalPrice = (TextView) findViewById(R.id.tv_original_price);
        // The paint flag strikes through any text set later, in addition to the span that
        // gotoState builds.
        mOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        mVoucherDesc = (TextView) findViewById(R.id.tv_voucher_desc);
        mBtnBuy = (TextView) findViewById(R.id.btn_buy);
        mBtnBuy.setOnClickListener(this);
        mVIPValidTime = (TextView) findViewById(R.id.tv_vip_valid_time);
        mUseDiscount = (TextView) findViewById(R.id.tv_has_discount);
    }


    /**
     * An open coupon dialog is dismissed before a new one replaces it, so the field refers to at
     * most one dialog.
     */
    private void showInputDialog() {
        if (mInputDialog != null) {
            mInputDialog.dismiss();
        }
        mInputDialog = new CouponDialog(mContext);
        mInputDialog.setListener(new VoucherApplyListener(this));
        mInputDialog.show();
    }

    private void showSelectPayDialog(boolean is_suport_wx_pay) {
        ThreeOptionDialog dialog = new ThreeOptionDialog(mContext, is_suport_wx_pay);
        dialog.setListener(new PayChannelClickListener(this));
        dialog.show();
    }

    private void updateUserFace() {
        ImageUtils.loadUserAvatar(this, mFaceNotVip);
        ImageUtils.loadUserAvatar(this, mFaceVip);
    }
    @Override
    protected void afterOnCreate() {
        initView();

        // Must run after initView, because gotoState writes to the views that initView finds.
        gotoState(DiscountState.NO_DISCOUNT);

        HashMap<String, String> param = new HashMap<String, String>();
        param.put("userid", AccountManager.getInstance(mContext).getUserId());
        param.put("imei", DeviceUtil.getImei(mContext));
        getVoucherPrice(param, null);
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_buy_vip;
    }


    @Override
    protected String getSubTitle() {
        return getString(R.string.vip_open_title);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_buy:
                StatisticsManager.onEvent(mContext, "VIP_querenkaitongC", false);
                showSelectPayDialog(false);
                break;
            case R.id.tv_has_discount:
                StatisticsManager.onEvent(mContext,"VIP_youhui",false);
                showInputDialog();
                break;
            default:
                // Ids handled neither here nor above go to BaseActivity's handler.
                super.onClick(v);
                break;
        }
    }

}
