/*
 * Translates download events for a URL into state on the matching HomeVideoItem in
 * VideoDownFragment's videos. It then refreshes the adapter and the fragment's bottom bar. The
 * states written are 0 on start, 1 on pause, 2 while progressing, 3 when finished and 4 on error.
 * Most handlers stop at the first matching item. onDownloadStart updates every match. Pause
 * restores the progress stored in HomeVideoDao, and start asks the DAO to reset the stored record
 * for that URL.
 */
package com.quameto.ui.fragment;

import com.quameto.bean.video.HomeVideoItem;
import com.quameto.dao.database.video.HomeVideoDao;
import com.wuba.android.lib.commons.download.DownloadListener;

class VideoDownProgressListener implements DownloadListener {
    final VideoDownFragment fragment;

    VideoDownProgressListener(VideoDownFragment videoDownFragment) {
        this.fragment = videoDownFragment;
    }

    @Override // com.wuba.android.lib.commons.download.DownloadListener
    public void onDownloadError(String str) {
        for (HomeVideoItem homeVideoItem : this.fragment.videos) {
            // The match calls getUrl(...).equals(str), so an item with a null URL throws. The
            // return stops at the first match, so a later item with the same URL keeps its old
            // state.
            if (homeVideoItem.getUrl(this.fragment.mContext).equals(str)) {
                homeVideoItem.setState(4);
                this.fragment.mVideoDownAdapter.setVideos(this.fragment.videos);
                this.fragment.mVideoDownAdapter.notifyDataSetChanged();
                this.fragment.toggleBottom();
                return;
            }
        }
    }

    @Override // com.wuba.android.lib.commons.download.DownloadListener
    public void onDownloadFinish(String str, String str2) {
        for (HomeVideoItem homeVideoItem : this.fragment.videos) {
            if (homeVideoItem.getUrl(this.fragment.mContext).equals(str)) {
                homeVideoItem.setState(3);
                this.fragment.mVideoDownAdapter.setVideos(this.fragment.videos);
                this.fragment.mVideoDownAdapter.notifyDataSetChanged();
                this.fragment.toggleBottom();
                return;
            }
        }
    }

    @Override // com.wuba.android.lib.commons.download.DownloadListener
    public void onDownloadPause(String str) {
        for (HomeVideoItem homeVideoItem : this.fragment.videos) {
            if (homeVideoItem.getUrl(this.fragment.mContext).equals(str)) {
                // A pause reported for an item already in state 3 leaves it unchanged. Only the
                // bottom bar is toggled.
                if (homeVideoItem.getState() != 3) {
                    // Restore the stored progress of the paused download
                    HomeVideoItem savedItem = HomeVideoDao.getInstance(this.fragment.mContext).findByUrl(str);
                    // Without a stored record, the in-memory current and total values are kept,
                    // but the state still becomes 1.
                    if (savedItem != null) {
                        homeVideoItem.setCurrent(savedItem.getCurrent());
                        homeVideoItem.setTotal(savedItem.getTotal());
                    }
                    homeVideoItem.setState(1);
                    this.fragment.mVideoDownAdapter.setVideos(this.fragment.videos);
                    this.fragment.mVideoDownAdapter.notifyDataSetChanged();
                }
                this.fragment.toggleBottom();
                return;
            }
        }
    }

    @Override // com.wuba.android.lib.commons.download.DownloadListener
    public void onDownloadProgress(String str, long j, long j2) {
        for (HomeVideoItem homeVideoItem : this.fragment.videos) {
            if (homeVideoItem.getUrl(this.fragment.mContext).equals(str)) {
                // The first long is the total and the second is current. For example, (2048, 512)
                // records 512 of 2048 with state 2.
                homeVideoItem.setTotal(j);
                homeVideoItem.setCurrent(j2);
                homeVideoItem.setState(2);
                this.fragment.mVideoDownAdapter.setVideos(this.fragment.videos);
                this.fragment.mVideoDownAdapter.notifyDataSetChanged();
                this.fragment.toggleBottom();
                return;
            }
        }
    }

    @Override // com.wuba.android.lib.commons.download.DownloadListener
    public void onDownloadReady(String str, String str2) {
        for (HomeVideoItem homeVideoItem : this.fragment.videos) {
            if (homeVideoItem.getUrl(this.fragment.mContext).equals(str)) {
                // A ready event only records the local path; it does not redraw anything.
                homeVideoItem.setPath(str2);
                return;
            }
        }
    }

    @Override // com.wuba.android.lib.commons.download.DownloadListener
    public void onDownloadStart(String str) {
        // There is no return inside this loop, so every item with the URL is reset and the adapter
        // redraws once per match. toggleBottom runs once after the loop, even when nothing
        // matched.
        for (HomeVideoItem homeVideoItem : this.fragment.videos) {
            if (homeVideoItem.getUrl(this.fragment.mContext).equals(str)) {
                homeVideoItem.setState(0);
                homeVideoItem.setCurrent(0L);
                HomeVideoDao.getInstance(this.fragment.mContext).resetVideo(str);
                this.fragment.mVideoDownAdapter.setVideos(this.fragment.videos);
                this.fragment.mVideoDownAdapter.notifyDataSetChanged();
            }
        }
        this.fragment.toggleBottom();
    }
}
