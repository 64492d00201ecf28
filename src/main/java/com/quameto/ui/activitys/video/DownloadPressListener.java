/*
 * Handles a press on the video view's download control for ExamVideoActivity. It logs a play event
 * for subjects 2 and 3 and no event for any other subject, then clears the activity's
 * pending-resume flag. Clearing the flag before doDownloadAndStop makes a playing download pause
 * rather than only reattach its listener.
 */
package com.quameto.ui.activitys.video;

import com.quameto.business.StatisticsManager;
import com.quameto.ui.views.video.DownloadPressedListener;

class DownloadPressListener implements DownloadPressedListener {
    private final ExamVideoActivity activity;

    DownloadPressListener(ExamVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadPressed(int state) {
        switch (activity.kemuType) {
            case 2:
                StatisticsManager.onEvent(activity, "TwoAdapter_video_play", true);
                break;
            case 3:
                StatisticsManager.onEvent(activity, "ThreeAdapter_video_play", true);
                break;
            default:
                break;
        }
        activity.mIsNeedResumeDownload = false;
        activity.doDownloadAndStop();
    }
}
