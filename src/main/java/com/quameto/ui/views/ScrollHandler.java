package com.quameto.ui.views;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Auto-scroll of a ScollBanner: message 1 shows the next page and queues the following one.
 */
class ScrollHandler extends Handler {

    final ScollBanner banner;

    ScrollHandler(ScollBanner banner) {
        super(Looper.getMainLooper());
        this.banner = banner;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            // one chain of messages at a time
            removeMessages(1);
            banner.scrollToNext();
            banner.scheduleNextPage();
        }
    }
}
