/*
 * Handler for NewHomeActivity messages: message code 0 clears the activity's mExit flag, and every
 * other code is ignored.
 */
package com.quameto.ui.activitys;

import android.os.Handler;
import android.os.Message;

class NewHomeHandler extends Handler {
    final NewHomeActivity activity;
    NewHomeHandler(NewHomeActivity activity){
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                activity.mExit = false;
                break;

            default:
                break;
        }
    }
}
