/*
 * Handles sign results for DriveFundActivity. A successful SignAdd raises the pool and today's
 * amounts shown by the activity, computed from its cached fund info and its click counter. Errors
 * become toasts.
 */
package com.quameto.ui.activitys.drivefund;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.android.volley.VolleyError;
import com.quameto.R;
import com.quameto.util.data.DataCallback;
import com.quameto.bean.sign.SignAdd;
import com.wuba.android.lib.commons.ToastUtil;

/**
 * 打卡成功后的回调操作
 * @see DriveFundActivity
 */
class SignAddCallback implements DataCallback {

    /** One-way ref to originating Object*/
    final DriveFundActivity activity;

    SignAddCallback(DriveFundActivity activity) {
        this.activity = activity;
    }

    @Override
        public void finishUpdate(Object data) {
            updateDakaInfo((SignAdd) data);
        }

    public void updateDakaInfo(SignAdd signAdd){
        // Nothing changes unless both the sign result and the activity's cached fund info are
        // non-null; the counter is not advanced either.
        if(signAdd != null  && activity.mDuiJiangInfo != null){
            activity.mClickCount++;
            // Amounts are recomputed from the stored server values each time rather than added to
            // the shown text. For example, total_money 10, click_money 2 and a third successful
            // sign give 10 + 2*3 = 16.
            int total = activity.mDuiJiangInfo.getTotal_money()+ activity.mDuiJiangInfo.getClick_money()*(activity.mClickCount);
            activity.mTVJijin.setText("本期我的基金池： " + total + "元！");
            String desc = "打卡（今日充值"+ (activity.mDuiJiangInfo.getToday_money()+ activity.mDuiJiangInfo.getClick_money()*(activity.mClickCount))+ "元）";
            SpannableStringBuilder style = new SpannableStringBuilder(desc);
            // Same span rule as DriveFundActivity.onReceiveData: from index 3 to one before the
            // end, between the brackets.
            style.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.jx_theme)),3,desc.length()-1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            activity.mTVDaka.setText(style);
        }
    }


    @Override
    public void onError(VolleyError error) {
        // A network-level error gets a fixed retry message, while the string overload below shows
        // the given text as is.
        ToastUtil.show(activity.mContext,"网络异常，请稍后重试");
    }

    @Override
    public void onError(String errorMsg) {
        ToastUtil.show(activity.mContext, errorMsg);
    }
}
