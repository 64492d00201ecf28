/*
 * Acts only on the unbind-download-service broadcast action. If VideoDownFragment still holds a
 * download handler, the receiver drops it and asks the fragment to unbind. The null check means
 * repeated broadcasts unbind only once until a handler is set again.
 */
package com.quameto.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class VideoDownUnbindReceiver extends BroadcastReceiver {
    final VideoDownFragment fragment;

    VideoDownUnbindReceiver(VideoDownFragment videoDownFragment) {
        this.fragment = videoDownFragment;
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        if ("com.quameto.NOTIFICATION_UNBIND_DOWNLOADSERVICE".equals(intent.getAction())) {
            if (this.fragment.mDownloadHandler != null) {
                this.fragment.mDownloadHandler = null;
                this.fragment.unbindService();
            }
        }
    }
}
