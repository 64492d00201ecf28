package com.quameto.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Told when sharing the pass-guarantee card has finished ("com.quameto.action.notify.baoguo
 * .share.result"): a successful share (the default when the sender gives no "result") is
 * reported to the server, which then moves the user to the next state.
 */
class ShareResultReceiver extends BroadcastReceiver {

    final BaoGaoShareFragment fragment;

    ShareResultReceiver(BaoGaoShareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getBooleanExtra("result", true) && fragment.isAdded()) {
            fragment.notifyGetBaoGuoKaServer();
        }
    }
}
