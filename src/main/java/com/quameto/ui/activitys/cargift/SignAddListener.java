/*
 * Receives a SignAdd result: finishUpdate casts the data to SignAdd, and updateSignCounts stores
 * today's count on the activity and writes the total and today's count into two labels; errors
 * toast a retry hint or the given message.
 */
package com.quameto.ui.activitys.cargift;

import com.android.volley.VolleyError;
import com.quameto.bean.sign.SignAdd;
import com.quameto.util.data.DataCallback;
import com.wuba.android.lib.commons.ToastUtil;

class SignAddListener implements DataCallback {

    final CarGiftActivity activity;

    SignAddListener(CarGiftActivity actionActivity) {
        activity = actionActivity;
    }

    public void updateSignCounts(SignAdd data) {
        // Null data leaves the counts and labels unchanged; e.g. total 12 and today 2 show "12次"
        // and "（今日2次）".
        if (data != null) {
            activity.today_count = data
                    .getToday_count();
            // 更新签到次数
            activity.sign_allcount
                    .setText(data.getTotal_count()
                            + "次");
            activity.sign_leftcount
                    .setText("（今日"
                            + activity.today_count
                            + "次）");
        }
    }

    @Override
    public void finishUpdate(Object data) {
        updateSignCounts((SignAdd) data);
    }

    @Override
    public void onError(VolleyError error) {
        ToastUtil.show(activity.mContext,
                "网络异常，请稍后重试");
    }

    @Override
    public void onError(String error) {
        ToastUtil.show(activity.mContext,
                error);
    }
}
