/*
 * Starts one item's download through VideoDownFragment's mDownloadHandler, with mProgressListener
 * attached. It then pushes the fragment's videos list to the adapter and redraws it.
 * mDownloadHandler must be non-null when this runs.
 */
package com.quameto.ui.fragment;

import com.quameto.bean.video.HomeVideoItem;

class StartDownloadRunnable implements Runnable {
    final VideoDownFragment fragment;
    final HomeVideoItem item;

    StartDownloadRunnable(VideoDownFragment videoDownFragment, HomeVideoItem homeVideoItem) {
        this.fragment = videoDownFragment;
        this.item = homeVideoItem;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.fragment.mDownloadHandler.startDownload(this.fragment.mContext, this.item, this.fragment.mProgressListener);
        this.fragment.mVideoDownAdapter.setVideos(this.fragment.videos);
        this.fragment.mVideoDownAdapter.notifyDataSetChanged();
    }
}
