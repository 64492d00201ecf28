/*
 * Connects VideoDownFragment to the download service. On connect it stores the handler and
 * registers mProgressListener for each video URL. It then replays the pending action recorded in
 * mWhichStep: 1 for a click, 2 to start all, 3 to stop all and 4 to delete. On disconnect it
 * removes those listeners, resets mWhichStep to 0 and drops the handler.
 */
package com.quameto.ui.fragment;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.quameto.bean.video.HomeVideoItem;
import com.quameto.service.DownloadBinder;

class VideoDownServiceConnection implements ServiceConnection {
    final VideoDownFragment fragment;

    VideoDownServiceConnection(VideoDownFragment videoDownFragment) {
        this.fragment = videoDownFragment;
    }

    @Override // android.content.ServiceConnection
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        this.fragment.mIsBindToService = true;
        this.fragment.mDownloadHandler = ((DownloadBinder) iBinder).getDownloadHandler();
        // A null or empty list skips registration here. VideoDownHandler adds the listeners later
        // when the list arrives and a handler exists.
        if (this.fragment.videos != null) {
            if (this.fragment.videos.size() != 0) {
                for (HomeVideoItem homeVideoItem : this.fragment.videos) {
                    String url = homeVideoItem.getUrl(this.fragment.mContext);
                    this.fragment.mDownloadHandler.addListener(url, this.fragment.mProgressListener);
                }
            }
        }
        // Finish the action that was waiting for the service to be bound
        switch (this.fragment.mWhichStep) {
            // Step 1 replays the click with the tempStatus, tempAction and tempVideo saved by
            // VideoDownActionListener while the service was unbound.
            case 1:
                this.fragment.processOnClick(this.fragment.tempStatus, this.fragment.tempAction, this.fragment.tempVideo);
                return;
            case 2:
                this.fragment.startAllDown();
                return;
            case 3:
                this.fragment.stopAllDown();
                return;
            case 4:
                this.fragment.onProcessDeleteClcik();
                return;
            // Step 0, which is set on disconnect, or any other value replays nothing.
            default:
                return;
        }
    }

    @Override // android.content.ServiceConnection
    public void onServiceDisconnected(ComponentName componentName) {
        this.fragment.mIsBindToService = false;
        if (this.fragment.videos != null) {
            if (this.fragment.videos.size() != 0) {
                for (HomeVideoItem homeVideoItem : this.fragment.videos) {
                    this.fragment.mDownloadHandler.removeListener(homeVideoItem.getUrl(this.fragment.mContext), this.fragment.mProgressListener);
                }
            }
        }
        // Resetting the step means a later reconnect performs no action unless a new request sets
        // the step again.
        this.fragment.mWhichStep = 0;
        // The handler is cleared only after the loop, because the loop calls removeListener on it.
        this.fragment.mDownloadHandler = null;
    }
}
