/*
 * Countdown for TouBaoActivity's get-code button. Each tick shows the whole seconds left plus a
 * fixed suffix, and finishing restores the button label, marks the countdown done and re-checks
 * whether the button may be enabled.
 */
package com.quameto.ui.activitys.insurance;

import android.os.CountDownTimer;

class CodeCountDownTimer extends CountDownTimer
{

    CodeCountDownTimer(TouBaoActivity toubaoactivity, long l, long l1)
    {
        super(l, l1);
        activity = toubaoactivity;
    }

    public void onFinish()
    {
        activity.mCountDownFinished = true;
        activity.mBtnGetCode.setText(2131100125);
        activity.setCodeButtonClickable();
    }

    public void onTick(long l)
    {
        // Integer division truncates, so 59,400 ms left shows as 59.
        activity.mBtnGetCode.setText((new StringBuilder()).append(l / 1000L).append("\u79D2\u540E\u91CD\u65B0\u83B7\u53D6").toString());
    }

    final TouBaoActivity activity;
}
