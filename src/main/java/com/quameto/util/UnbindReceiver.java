/*
 * Waits for the unbind action on the local broadcast manager. When it arrives, the manager unbinds
 * the download service and this receiver unregisters itself. The registered flag stops one
 * instance from registering twice. It resets after receipt, so the same instance can be registered
 * again.
 */
package com.quameto.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

//接收广播，以解绑下载服务。
class UnbindReceiver extends BroadcastReceiver {

    final DownloadManager manager;
    boolean registered = false;

    public UnbindReceiver(DownloadManager manager) {
        this.manager = manager;
    }

    public void register() {
        if (!registered) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.quameto.NOTIFICATION_UNBIND_DOWNLOADSERVICE");
            LocalBroadcastManager.getInstance(manager.context).registerReceiver(this, filter);
            registered = true;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the unbind action is handled; the filter lets no other action through.
        if ("com.quameto.NOTIFICATION_UNBIND_DOWNLOADSERVICE".equals(intent.getAction())) {
            manager.unbindDownloadService();
            LocalBroadcastManager.getInstance(manager.context).unregisterReceiver(this);
            registered = false;
        }
    }

}
