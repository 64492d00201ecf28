/*
 * Handles the broadcasts sent by DownloadItem notifications. An intent that carries the manager's
 * token and a URL of a known task is acted on: "onclick" toggles that task through
 * DownloadItem.start, and "ondelete" drops it from the manager's list, then pauses and deletes its
 * download in the service.
 */
package com.quameto.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

class ActionReceiver extends BroadcastReceiver {

    final DownloadManager manager;

    ActionReceiver(DownloadManager manager) {
        this.manager = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The token is the manager's random UUID, which the notifications put in their intents.
        // Null intents, tokens that differ, empty URLs and URLs with no task are all ignored.
        if (intent != null && manager.actionToken.equals(intent.getStringExtra("TOKEN"))) {
            String url = intent.getStringExtra("URL");
            if (!TextUtils.isEmpty(url)) {
                DownloadItem di = manager.findTask(url);
                if (di != null) {
                    switch (intent.getAction()) {
                        case "onclick":
                            di.start();
                            break;
                        case "ondelete":
                            if (manager.tasks.contains(di)) {
                                manager.tasks.remove(di);
                            }
                            manager.service.pauseDownload(di);
                            manager.service.deleteDownload(di, di, manager.context);
                            break;
                    }
                }
            }
        }
    }
}
