package com.quameto.ui.activitys.video;

/**
 * Download events of the video shown on ExamVideoActivity: keeps the activity's sizes and state
 * (0 none, 1 started, 2 downloading, 3 done, 4 paused) and redraws its download control.
 */
class DownloadListener implements com.quameto.service.DownloadListener {
    final ExamVideoActivity activity;

    DownloadListener(ExamVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStartDownload(String url) {
        activity.mState = 1;
        activity.changeState(1);
    }

    @Override
    public void onDownloading(String url, long length, long downloadLength) {
        if (length > 0) {
            activity.mTotal = length;
        }
        activity.mCurrent = downloadLength;
        activity.mState = 2;
        activity.changeState(2);
        activity.updateProgress(activity.mTotal, activity.mCurrent);
    }

    @Override
    public void onFileReady(String url, String path) {
    }

    @Override
    public void onCompleteDownload(String url, String path) {
        activity.mState = 3;
        activity.mCurrent = activity.mTotal;
        activity.changeState(3);
        // The downloaded file plays from now on.
        if (path != null && path.length() > 0 && activity.mVideoView != null) {
            activity.mVideoPath = path;
            activity.mVideoView.setVideoPath(path);
        }
    }

    @Override
    public void onCancel(String url) {
        activity.mState = 4;
        activity.changeState(4);
    }

    @Override
    public void onRemoved(String url) {
        activity.mState = 0;
        activity.mCurrent = 0;
        activity.changeState(0);
    }
}
