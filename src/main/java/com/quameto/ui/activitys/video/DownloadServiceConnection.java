package com.quameto.ui.activitys.video;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.quameto.service.DownloadBinder;

/**
 * Connection of ExamVideoActivity to DownloadService: keeps its DownloadHandler and listens to
 * the shown video's download. After a resume that found the download running, the press state is
 * taken up again.
 */
class DownloadServiceConnection implements ServiceConnection {
    final ExamVideoActivity activity;

    DownloadServiceConnection(ExamVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        activity.mIsBindToService = true;
        // The cast needs a DownloadBinder, which holds only for a service bound in the same
        // process.
        activity.mDownloadHandler = ((DownloadBinder) service).getDownloadHandler();
        activity.mDownloadHandler.addListener(activity.mUrl, activity.mDownloadListener);
        if (activity.mIsNeedResumeDownload) {
            activity.secureDownloadAndStopAfterBind();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        activity.mIsBindToService = false;
        if (activity.mDownloadHandler != null) {
            activity.mDownloadHandler.removeListener(activity.mUrl, activity.mDownloadListener);
        }
        activity.mDownloadHandler = null;
    }
}
