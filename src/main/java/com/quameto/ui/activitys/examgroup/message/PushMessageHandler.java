package com.quameto.ui.activitys.examgroup.message;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.quameto.dao.database.UserPrefs;

/**
 * Runs on the main looper: a new community message (reply, like, system message) marks the
 * unread flag and tells the receiver's observers (the profile screen's badge).
 */
class PushMessageHandler extends Handler {

    final PushMessageReceiver receiver;

    PushMessageHandler(PushMessageReceiver receiver, Looper looper) {
        super(looper);
        this.receiver = receiver;
    }

    @Override
    public void handleMessage(Message msg) {
        UserPrefs.setPendingFlag(true);
        receiver.notifyNewMessage(msg.obj);
    }
}
