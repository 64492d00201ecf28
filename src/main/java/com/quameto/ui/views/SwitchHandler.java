package com.quameto.ui.views;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Shows the next text of an AutoTextView on each message 0; showNextText queues the next one.
 */
class SwitchHandler extends Handler {

    final AutoTextView view;

    SwitchHandler(AutoTextView view) {
        super(Looper.getMainLooper());
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            view.showNextText();
        }
    }
}
