/*
 * Applies a price lookup result to the VIP purchase screen. When no dialog view was given and the
 * voucher status is 0, it treats the result as the first price load. That path stores the original
 * and final prices, the VIP period and whether vouchers are allowed, and sets up the price views.
 * Otherwise the status decides the outcome: 0 is an invalid code and 2 an expired one, and both
 * shake the field and fall back to the discounted price. Status 1 also subtracts the voucher and
 * closes the dialog. Errors only clear the stored code.
 */
package com.quameto.ui.activitys.vip;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.View;

import com.android.volley.VolleyError;
import com.quameto.R;
import com.quameto.bean.vip.VIPGetPrice;
import com.quameto.util.AnimationUtil;
import com.quameto.util.Logger;
import com.quameto.util.data.DataCallback;
import com.wuba.android.lib.commons.PhoneValidator;
import com.wuba.android.lib.commons.ToastUtil;

/**
 * 查询优惠码的价格的处理
 */
class VoucherPriceCallback implements DataCallback {

    final GetVIPActivity activity;

    /**
     * 输入优惠码后上下抖动
     */
    final View view;

    VoucherPriceCallback(GetVIPActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * All three paths write the integer prices used for display, and the code path also writes
     * mVoucherCodeStatus and, for bad codes, clears mVoucherCode.
     */
    public void handleVoucherPrice(VIPGetPrice data) {

        // A null result changes nothing, including the code stored by VoucherApplyListener.
        if (data != null) {

            float oriprice = data.getOriprice();
            float disvalue = data.getDisvalue();
            float vouprice = data.getVouprice(); // 优惠码抵扣的价格，用来减的
            final int voustatus = data.getVoustatus();
            int isEnable = data.getIsenable();// '是否能使用优惠券（1可以使用，0 不可以）'

            int vipstatus = data.getVipstatus(); // 1 代表已经购买了VIP
            String begintime = data.getBegintime();
            String endtime = data.getEndtime();
            String desc = data.getDesc();

            // 初始化状态
            if (view == null && voustatus == 0) {
                // 表示是初始化的优惠
                activity.mIntOriginalPrice = (int) oriprice;
                // 无论有无优惠，都把最终价格显现了
                activity.mIntFinalPrice = (int) (oriprice - disvalue);

                activity.mIsVoucherEnabled = isEnable;

                // These times are later copied into the order shown after a successful payment.
                activity.mStrBeginTime = begintime;
                activity.mStrEndTime = endtime;

                // 设置最终价格
                activity.mFinalPrice.setText("" + activity.mIntFinalPrice);

                // 优惠了多少钱
                if (disvalue > 0) {
                    SpannableString msp = new SpannableString(activity.getResources().getString(
                            R.string.vip_bug_original_price, activity.mIntOriginalPrice));
                    // The whole string is struck through to show the original price as replaced.
                    msp.setSpan(new StrikethroughSpan(), 0, msp.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                    activity.mOriginalPrice.setText(msp);
                    activity.mOriginalPrice.setVisibility(View.VISIBLE);

                    if (!PhoneValidator.isEmpty(desc)) {
                        activity.mVoucherDesc.setText(desc);
                        activity.mVoucherDesc.setVisibility(View.VISIBLE);
                    } else {
                        activity.mVoucherDesc.setVisibility(View.GONE);
                    }

                } else { // 没有优惠
                    activity.mVoucherDesc.setVisibility(View.GONE);
                    activity.mOriginalPrice.setVisibility(View.GONE);
                }

                // The use-discount entry appears only when the server returns 1, and the activity
                // is its click handler.
                if (1 == activity.mIsVoucherEnabled) {
                    activity.mUseDiscount.setVisibility(View.VISIBLE);
                    activity.mUseDiscount.setOnClickListener(activity);
                } else {
                    activity.mUseDiscount.setVisibility(View.GONE);
                }

                // The period text is built from the raw begin and end strings, so an empty value
                // shows as blank in the text.
                activity.mVIPValidTime.setText("VIP有效期： " + data.getBegintime() + "至" + data.getEndtime());
                activity.mVIPValidTime.setVisibility(View.VISIBLE);
            } else { // 在弹出框输入了优惠码
                // The status is recorded for every dialog result, including ones that match no
                // case, which change nothing else.
                activity.mVoucherCodeStatus = voustatus;
                switch (voustatus) {
                case 0: // 无效的

                    // Here view must be non-null; on the initial path, status 0 with a null view
                    // never reaches this case.
                    view.startAnimation(AnimationUtil.createShakeAnimation(7));
                    ToastUtil.showToast(activity.mContext, "优惠码错误，请确认后重新输入");

                    activity.mIntOriginalPrice = (int) oriprice;
                    // The price falls back to the original price minus the regular discount,
                    // without any voucher.
                    activity.mIntFinalPrice = (int) (oriprice - disvalue);

                    activity.mStrVoucherDesc = desc;

                    if (!PhoneValidator.isEmpty(desc)) {
                        activity.mVoucherDesc.setText(desc);
                        activity.mVoucherDesc.setVisibility(View.VISIBLE);
                    } else {
                        activity.mVoucherDesc.setVisibility(View.GONE);
                    }

                    // Clearing the code means no invalid code is kept for the payment.
                    activity.mVoucherCode = "";
                    activity.mFinalPrice.setText("" + activity.mIntFinalPrice);

                    if (disvalue > 0) {
                        SpannableString msp = new SpannableString(activity.getResources().getString(
                                R.string.vip_bug_original_price, activity.mIntOriginalPrice));
                        msp.setSpan(new StrikethroughSpan(), 0, msp.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        activity.mOriginalPrice.setText(msp);
                        activity.mOriginalPrice.setVisibility(View.VISIBLE);
                    } else {
                        activity.mOriginalPrice.setVisibility(View.GONE);
                    }

                    if (!PhoneValidator.isEmpty(desc)) {
                        activity.mVoucherDesc.setText(desc);
                        activity.mVoucherDesc.setVisibility(View.VISIBLE);
                    } else {
                        activity.mVoucherDesc.setVisibility(View.GONE);
                    }
                    break;
                case 1: // 正确的
                    activity.mIntOriginalPrice = (int) oriprice;
                    // The voucher amount is taken off as well; for example 98.5 - 20 - 30 gives
                    // 48.5, stored as 48.
                    activity.mIntFinalPrice = (int) (oriprice - disvalue - vouprice);
                    // 原价减去优惠、优惠券有可能小于0
                    if (activity.mIntFinalPrice < 0) {
                        activity.mIntFinalPrice = 0;
                    }
                    // 声明传过来的一定是优惠一定是划掉了的
                    SpannableString msp = new SpannableString(activity.getResources().getString(
                            R.string.vip_bug_original_price, activity.mIntOriginalPrice));
                    msp.setSpan(new StrikethroughSpan(), 0, msp.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    activity.mOriginalPrice.setText(msp);
                    activity.mOriginalPrice.setVisibility(View.VISIBLE);
                    // 最后支付的
                    activity.mFinalPrice.setText("" + activity.mIntFinalPrice);
                    activity.mRLFinalPrice.setVisibility(View.VISIBLE);
                    if (PhoneValidator.isEmpty(desc)) {
                        activity.mVoucherDesc.setVisibility(View.GONE);
                    } else {
                        activity.mVoucherDesc.setText(desc);
                        activity.mVoucherDesc.setVisibility(View.VISIBLE);
                    }
                    activity.mUseDiscount.setVisibility(View.VISIBLE);

                    // The dialog is dismissed only for a valid code, so after a bad code the user
                    // can edit the entry again.
                    if (activity.mInputDialog != null) {
                        activity.mInputDialog.dismiss();
                    }
                    break;
                case 2: // 已过期的

                    view.startAnimation(AnimationUtil.createShakeAnimation(7));

                    // The expired code is cleared before the prices are reset, so it is not used
                    // for the payment.
                    activity.mVoucherCode = "";
                    ToastUtil.showToast(activity.mContext, "您输入的优惠码已过期");

                    activity.mIntOriginalPrice = (int) oriprice;
                    activity.mIntFinalPrice = (int) (oriprice - disvalue);
                    // For an expired code the stored description is emptied, though the view below
                    // still shows the server's text.
                    activity.mStrVoucherDesc = "";

                    activity.mFinalPrice.setText("" + activity.mIntFinalPrice);

                    if (!PhoneValidator.isEmpty(desc)) {
                        activity.mVoucherDesc.setText(desc);
                        activity.mVoucherDesc.setVisibility(View.VISIBLE);
                    } else {
                        activity.mVoucherDesc.setVisibility(View.GONE);
                    }

                    if (disvalue > 0) {
                        SpannableString msp2 = new SpannableString(activity.getResources().getString(
                                R.string.vip_bug_original_price, activity.mIntOriginalPrice));
                        msp2.setSpan(new StrikethroughSpan(), 0, msp2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        activity.mOriginalPrice.setText(msp2);
                        activity.mOriginalPrice.setVisibility(View.VISIBLE);
                    } else {
                        activity.mOriginalPrice.setVisibility(View.GONE);
                    }

                    if (!PhoneValidator.isEmpty(desc)) {
                        activity.mVoucherDesc.setText(desc);
                        activity.mVoucherDesc.setVisibility(View.VISIBLE);
                    } else {
                        activity.mVoucherDesc.setVisibility(View.GONE);
                    }

                    break;
                }// end of switch
            }
        }
    }

    @Override
    public void finishUpdate(Object data) {
        this.handleVoucherPrice((VIPGetPrice) data);
    }

    @Override
    public void onError(VolleyError error) {
        Logger.error("paylog", "getVoucherPrice onError VolleyError");
        // On a failed request only the code is cleared; the prices, views and dialog stay as they
        // were.
        activity.mVoucherCode = "";
    }

    @Override
    public void onError(String error) {
        Logger.error("paylog", "getVoucherPrice onError");
        activity.mVoucherCode = "";
    }
}
