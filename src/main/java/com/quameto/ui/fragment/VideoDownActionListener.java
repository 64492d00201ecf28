/*
 * Routes a download button action from the list. If a handler exists, processOnClick runs at once.
 * Otherwise status, action and item are saved in the fragment's temp fields with step 1, and
 * VideoDownServiceConnection replays processOnClick after bindService connects.
 */
package com.quameto.ui.fragment;

import com.quameto.bean.video.HomeVideoItem;
import com.quameto.util.DownloadStateListener;

class VideoDownActionListener implements DownloadStateListener {
    final VideoDownFragment fragment;

    VideoDownActionListener(VideoDownFragment videoDownFragment) {
        this.fragment = videoDownFragment;
    }

    @Override // com.quameto.util.DownloadStateListener
    public void onDownloadAction(int status, int action, HomeVideoItem homeVideoItem) {
        this.fragment.mWhichStep = 1;
        if (this.fragment.mDownloadHandler != null) {
            this.fragment.processOnClick(status, action, homeVideoItem);
            return;
        }
        this.fragment.tempStatus = status;
        this.fragment.tempAction = action;
        this.fragment.tempVideo = homeVideoItem;
        this.fragment.bindService();
    }
}
