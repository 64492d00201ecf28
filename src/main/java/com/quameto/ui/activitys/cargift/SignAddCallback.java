package com.quameto.ui.activitys.cargift;

import com.android.volley.VolleyError;
import com.quameto.bean.sign.SignAdd;
import com.quameto.util.data.DataCallback;
import com.wuba.android.lib.commons.ToastUtil;

class SignAddCallback implements DataCallback<SignAdd> {
    final SignActivity activity;

    SignAddCallback(SignActivity signActivity) {
        this.activity = signActivity;
    }

    /**
     * Null data shows no message.
     */
    public void applyAdd(SignAdd data) {
        if (data != null) {
            // A check-in counts only if the server's count for today is above the local one. Local
            // 3 with server 4 is accepted, while 3 with 3 shows the failure toast. The cell that
            // gets marked is currentIndex.
            if (data.getToday_count() > activity.today_count) {
                activity.writeToStatistical("HomeActivity_checkrecord_check", false);
                activity.today_count = data.getToday_count();
                activity.sign_all_days.setText(data.getTotal_day() + "");
                activity.sign_all_counts.setText(data.getTotal_count() + "");
                activity.sign_continuous_days.setText(data.getMax_continue_day() + "");
                // 是否是本周
                // currentIndex is -1 when the shown week has no "今天" cell; then no cell is marked.
                if (activity.thisWeek == 0 && activity.currentIndex >= 0) {
                    // 进行打卡
                    activity.week.setUpdate(activity.currentIndex);
                }
            } else {
                ToastUtil.show(activity.mContext, "打卡失败，请稍后重试");
            }
        }
    }

    @Override
    public void finishUpdate(SignAdd t) {
        applyAdd(t);
    }

    @Override
    public void onError(VolleyError error) {
        ToastUtil.show(activity.mContext, "网络异常，请稍后重试");
    }

    @Override
    public void onError(String message) {
        ToastUtil.show(activity.mContext, message);
    }
}
