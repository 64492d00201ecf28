/*
 * Forwards each message object delivered to this handler to the fragment's callBack, dropping
 * messages whose obj is null.
 */
package com.quameto.ui.fragment.examgroup;

import android.os.Handler;
import android.os.Message;

class CallBackHandler extends Handler {
    final PullToRefreshBaseFragment fragment;

    CallBackHandler(PullToRefreshBaseFragment outerInstance) {
        this.fragment = outerInstance;
    }
    @Override
    public void handleMessage(Message msg) {
        if (msg.obj != null) {
            fragment.callBack(msg.obj);
        }
    }
}
