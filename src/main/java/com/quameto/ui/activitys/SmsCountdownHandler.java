/*
 * Drives the SMS code button's countdown. Each message shows arg1 seconds left and posts the next
 * one with arg1 - 1 a second later through the activity's mHandler, until a value of 0 re-enables
 * the button.
 */
package com.quameto.ui.activitys;

import android.os.Handler;
import android.os.Message;

class SmsCountdownHandler extends Handler {
    final SaiboCheckInfoActivity activity;
    SmsCountdownHandler(SaiboCheckInfoActivity activity){
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        // Starting at 3 shows 3, 2 and 1 over three seconds, then restores the label. A start of 0
        // or less restores it at once.
        if (msg.arg1 <= 0) {
            activity.mBtnMessage.setEnabled(true);
            activity.mBtnMessage.setText("短信验证码");
        }else{
            activity.mBtnMessage.setText(msg.arg1 + "秒后重新获取");
            Message message = Message.obtain();
            message.arg1 = msg.arg1 - 1;
            message.what = 1;
            activity.mHandler.sendMessageDelayed(message, 1000);
        }
    }
}
