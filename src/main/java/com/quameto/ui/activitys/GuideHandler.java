/*
 * Message handler for the guide screen. Message 1 shows a data-error toast, message 2 goes to the
 * main screen and stops the ticks, and message 3 is a one-second tick that counts mRemainTime up
 * toward 5.
 */
package com.quameto.ui.activitys;

import android.os.Handler;
import android.os.Message;

import com.quameto.R;
import com.wuba.android.lib.commons.ToastUtil;

class GuideHandler
        extends Handler {
    final GuideActivity activity;

    GuideHandler(GuideActivity paramGuideActivity) {
        this.activity = paramGuideActivity;
    }

    @Override
    public void handleMessage(Message paramMessage) {
        if (paramMessage.what == 1) {
            ToastUtil.show(this.activity, R.string.dat_error);
        }
        if (paramMessage.what == 2) {
            this.activity.goToMain();
            removeMessages(3);
        }
        if (paramMessage.what == 3) {
            this.activity.mRemainTime++;
            // The label shows the seconds left as 5 minus the ticks so far. After the first tick
            // mRemainTime is 1, so the label shows 4.
            this.activity.tvGuideTiaoGuo.setText(this.activity.getString(R.string.tiao_guo, new Object[]{Long.valueOf((5000L - this.activity.mRemainTime * 1000L) / 1000L)}));
            if (this.activity.mRemainTime >= 5L) {
                // While the activity is in the background, the count is held at 5 and ticking goes
                // on. The jump to main therefore happens on the first tick after it returns to the
                // foreground.
                if (this.activity.mIsBackground) {
                    this.activity.mRemainTime = 5L;
                } else {
                    this.activity.mHandler.sendEmptyMessage(2);
                    this.activity.mHandler.removeMessages(3);
                    // The countdown is over: no further tick.
                    return;
                }
            }
            sendEmptyMessageDelayed(3, 1000L);
        }
    }
}
