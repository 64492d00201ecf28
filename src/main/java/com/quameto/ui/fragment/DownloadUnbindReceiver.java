/*
 * Listens for the unbind broadcast. If the fragment still holds a download handler, it clears the
 * handler and unbinds from the service.
 */
package com.quameto.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DownloadUnbindReceiver extends BroadcastReceiver {

    final AbsExam2or3Fragment fragment;

    DownloadUnbindReceiver(AbsExam2or3Fragment fragment) {
        this.fragment = fragment;
    }

    
    @Override
    public void onReceive(Context arg0, Intent intent) {
        if ("com.quameto.NOTIFICATION_UNBIND_DOWNLOADSERVICE"
                .equals(intent.getAction())) {
            // The null check makes a repeated broadcast do nothing: after the first one the
            // handler is null, so unBindService is not called again.
            if (fragment.mDownloadHandler != null) {
                fragment.mDownloadHandler = null;
                fragment.unBindService();
            }
        }
    }
        
    }
