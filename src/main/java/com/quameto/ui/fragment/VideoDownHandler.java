/*
 * Completes the display of VideoDownFragment's video list whenever any message arrives; the
 * message contents are never read. It hides the loading view, toggles the bottom bar, and creates
 * or refreshes the list adapter.
 */
package com.quameto.ui.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.quameto.bean.video.HomeVideoItem;
import com.quameto.ui.adatpers.VideoDownloadAdapter;

class VideoDownHandler extends Handler {
    final VideoDownFragment fragment;

    VideoDownHandler(VideoDownFragment videoDownFragment) {
        this.fragment = videoDownFragment;
    }

    @Override // android.os.Handler
    public void handleMessage(Message message) {
        this.fragment.loading_view.setVisibility(View.GONE);
        this.fragment.toggleBottom();
        // The adapter is built on the first message only, with dlClickStateListener wired in.
        // Later messages reuse it and just swap in the current videos.
        if (this.fragment.mVideoDownAdapter == null) {
            this.fragment.mVideoDownAdapter = new VideoDownloadAdapter(this.fragment.mContext, this.fragment.videos, this.fragment.mKemu, this.fragment.dlClickStateListener);
            this.fragment.lvDown.setAdapter(this.fragment.mVideoDownAdapter);
        } else {
            this.fragment.mVideoDownAdapter.setVideos(this.fragment.videos);
            this.fragment.mVideoDownAdapter.notifyDataSetChanged();
        }
        // Progress listeners are registered here only when a handler and a non-empty list both
        // exist. If no handler is present yet, VideoDownServiceConnection adds the same listeners
        // once it connects.
        if (this.fragment.mDownloadHandler != null) {
            if (this.fragment.videos != null) {
                if (this.fragment.videos.size() != 0) {
                    for (HomeVideoItem homeVideoItem : this.fragment.videos) {
                        String url = homeVideoItem.getUrl(this.fragment.mContext);
                        this.fragment.mDownloadHandler.addListener(url, this.fragment.mProgressListener);
                    }
                }
            }
        }
    }
}
