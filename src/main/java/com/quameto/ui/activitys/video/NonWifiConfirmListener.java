package com.quameto.ui.activitys.video;

/**
 * Runs once the network allows the download (Wi-Fi, or the user accepted mobile data): starts
 * the shown video's download.
 */
class NonWifiConfirmListener implements Runnable {
    final ExamVideoActivity activity;

    NonWifiConfirmListener(ExamVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.mDownloadHandler == null || activity.isFinishing()) {
            return;
        }
        activity.mState = 1;
        activity.changeState(1);
        activity.mDownloadHandler.startDownload(activity, activity.mItem, activity.mDownloadListener);
    }
}
