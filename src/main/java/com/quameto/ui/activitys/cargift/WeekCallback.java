/*
 * Handles the response to a week change started by SignActivity.changeWeek, writing the new paging
 * flags, week key and title back into the activity. The index given at construction picks the
 * slide direction: -1 shows the records as the previous week, and any other value shows them as
 * the next week. Errors only show a toast and leave the shown week unchanged.
 */
package com.quameto.ui.activitys.cargift;

import com.android.volley.VolleyError;
import com.quameto.bean.sign.SignWeek;
import com.quameto.util.data.DataCallback;
import com.wuba.android.lib.commons.ToastUtil;

class WeekCallback implements DataCallback<SignWeek> {
    final SignActivity activity;
    final int index;

    WeekCallback(SignActivity signActivity, int i) {
        this.activity = signActivity;
        this.index = i;
    }

    public void applyWeek(SignWeek data) {
        if (data != null) {
            activity.lashWeek = data.getLastweek();
            activity.thisWeek = data.getThisweek();
            activity.setChangeImg();

            String curweek = data.getCurweek();
            activity.currentWeeK = curweek;
            String[] d = curweek.split("-");
            activity.week_title.setText(d[0] + "年" + d[1] + "月" + activity.getWk(d[2]));

            if (index == -1) {
                activity.week.showPreviousWeek(data.getRecords());
            } else {
                activity.week.showNextWeek(data.getRecords());
            }
        }
    }

    @Override
    public void finishUpdate(SignWeek t) {
        applyWeek(t);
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
