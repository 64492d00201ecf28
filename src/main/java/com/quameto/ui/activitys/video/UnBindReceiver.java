package com.quameto.ui.activitys.video;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * When the download notification asks the screens to let go of DownloadService, the video screen
 * drops its handler and unbinds.
 */
class UnBindReceiver extends BroadcastReceiver {
    final ExamVideoActivity activity;

    UnBindReceiver(ExamVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.quameto.NOTIFICATION_UNBIND_DOWNLOADSERVICE".equals(intent.getAction())) {
            // The null check makes this act once; later broadcasts find no handler.
            if (activity.mDownloadHandler != null) {
                activity.mDownloadHandler.removeListener(activity.mUrl, activity.mDownloadListener);
                activity.mDownloadHandler = null;
                activity.unBindService();
            }
        }
    }
}
