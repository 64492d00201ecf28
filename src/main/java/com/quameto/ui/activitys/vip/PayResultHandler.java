/*
 * Turns the Alipay result message into the next screen. For message 1 it clears the paying flag
 * and parses the result string. Status "9000" stores the VIP flags and opens the success screen.
 * Status "8000" only shows a toast. Any other status shows a failure toast and cancels the order.
 */
package com.quameto.ui.activitys.vip;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.quameto.bean.vip.VIPCheckStatus;
import com.quameto.dao.database.UserPrefs;
import com.quameto.pay.PayResult;
import com.quameto.account.AccountManager;
import com.wuba.android.lib.commons.ToastUtil;

/**
 * 处理支付结果
 */
class PayResultHandler extends Handler {

    final GetVIPActivity activity;

    PayResultHandler(GetVIPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1: {
            // The flag is cleared first, so it is reset whatever the outcome, including a
            // still-pending result.
            activity.mIsPaying = false;

            PayResult payResult = new PayResult((String) msg.obj);

            payResult.parseResult();

            /**
             * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
             */
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                // Both flags are stored under the current user id, so they apply only to that
                // account.
                String userid = AccountManager.getInstance(activity.mContext).getUserId();
                UserPrefs.setFlagWithSuffix(activity.mContext, userid, 1, true);
                UserPrefs.setFlagWithSuffix(activity.mContext, userid, 4,
                        true);
                UserPrefs.setVipValidStatus(activity.mContext, 1);
                ToastUtil.showToast(activity, "支付成功");
                // The VIP period shown on the success screen comes from mStrBeginTime and
                // mStrEndTime, which VoucherPriceCallback sets when the price first loads.
                VIPCheckStatus order = new VIPCheckStatus();
                order.setVipstatus(1);
                order.setBegintime(activity.mStrBeginTime);
                order.setEndtime(activity.mStrEndTime);

                Intent it = new Intent(activity.mContext, SuccessGetVipActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("vip_check_status", order);
                it.putExtras(bundle);

                activity.mContext.startActivity(it);

                // Finishing here means Back from the success screen does not return to the
                // purchase page.
                activity.finish();

            } else {
                // 判断resultStatus 为非“9000”则代表可能支付失败
                // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                if (TextUtils.equals(resultStatus, "8000")) {
                    ToastUtil.showToast(activity, "支付结果确认中");
                } else {
                    // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                    ToastUtil.showToast(activity, "支付失败");
                    // cancelPay is called only for a definite failure, not for "8000", where the
                    // order may still go through.
                    activity.cancelPay();
                }
            }
            break;
        }

        default:
            break;
        }
    }
};
