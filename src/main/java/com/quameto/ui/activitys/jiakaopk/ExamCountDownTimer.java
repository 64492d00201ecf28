/*
 * Counts down an exam for PKExamActivity: on every tick it checks the network and closes the
 * activity with a toast when the connection is gone, then shows the remaining whole seconds. When
 * time runs out it calls finishExam.
 */
package com.quameto.ui.activitys.jiakaopk;

import android.os.CountDownTimer;

import com.quameto.util.NetworkUtils;
import com.wuba.android.lib.commons.ToastUtil;

class ExamCountDownTimer extends CountDownTimer {
    final PKExamActivity activity;
    ExamCountDownTimer(PKExamActivity activity,long time,long count) {
        super(time, count);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.finishExam();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if(!NetworkUtils.isNetworkAvailable(activity.mContext)){
            ToastUtil.show(activity.mContext,"网络连接已断开");
            activity.finish();
        }
        // Integer division truncates, so 9,500 ms left shows as 9.
        activity.mLeftTime = (int) (millisUntilFinished / 1000);
        activity.mTimer.setText("" + activity.mLeftTime);
    }
}
