/*
 * Receives the send-flowers result for GetFlowersActivity. On success it shows the returned coin
 * balance with the number coloured orange, reloads data with the activity's mSimpleNetParams and
 * shows a success toast. Both error paths show a failure toast. A null result does nothing.
 */
package com.quameto.ui.activitys.examgroup;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.quameto.R;
import com.quameto.bean.examgroup.SendFlowersBean;
import com.quameto.util.data.DataCallback;

/**
 * Comment: 发送送花的回调
 */

class SendFlowersCallback implements DataCallback {

    final GetFlowersActivity activity;
    SendFlowersCallback(GetFlowersActivity activity) {
        this.activity = activity;
    }

    public void onSendSuccess(SendFlowersBean flowersBean) {
        if (flowersBean != null) {
            String base = activity.getString(R.string.str_reminder_coins, flowersBean.getCoins());
            Log.i("dana", "getCoins = " + flowersBean.getCoins());
            SpannableString ss = new SpannableString(base);
            // The coloured span runs from just after the full-width colon up to, but not
            // including, the first 金 in the formatted text, so the resource string needs both in
            // that order; example: with the colon at index 4 and 金 at index 8, indices 5 to 7 are
            // coloured.
            int targetStartIndex = base.indexOf("：");
            int targetEndIndex = base.indexOf("金");
            ss.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.orange)), targetStartIndex + 1,
                    targetEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            activity.mTVReminderCoins.setText(ss);
            activity.setParamsAndUpdateData(activity.mSimpleNetParams);
            Toast.makeText(activity.mContext, "送花成功", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void finishUpdate(Object result) {
        onSendSuccess((SendFlowersBean) result);
    }

    @Override
    public void onError(VolleyError requestError) {
        Toast.makeText(activity.mContext, "送花失败", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onError(String state) {
        Toast.makeText(activity.mContext, "送花失败", Toast.LENGTH_LONG).show();
    }
}
