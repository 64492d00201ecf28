/*
 * Copies download events for NaBenFragment onto the items of its mDataList, matching each item by
 * URL. An error sets state 4 and a finished download sets state 3; both then redraw mVideoAdapter.
 * Progress sets state 2 along with sizes but does not notify the adapter, so those values appear
 * on the next redraw. Pause, ready and start events are ignored.
 */
package com.quameto.ui.fragment;

import com.quameto.bean.video.HomeVideoItem;
import com.wuba.android.lib.commons.download.DownloadListener;

class NaBenDownloadListener implements DownloadListener {
    final NaBenFragment fragment;

    NaBenDownloadListener(NaBenFragment naBenFragment) {
        this.fragment = naBenFragment;
    }

    @Override // com.wuba.android.lib.commons.download.DownloadListener
    public void onDownloadError(String str) {
        for (HomeVideoItem homeVideoItem : this.fragment.mDataList) {
            // The comparison is str.equals(item URL), so an item whose URL is null is simply
            // skipped. The loop has no early exit, so every item sharing the URL is updated.
            if (str.equals(homeVideoItem.getUrl(this.fragment.getActivity()))) {
                homeVideoItem.setState(4);
            }
        }
        this.fragment.mVideoAdapter.notifyDataSetChanged();
    }

    @Override // com.wuba.android.lib.commons.download.DownloadListener
    public void onDownloadFinish(String str, String str2) {
        for (HomeVideoItem homeVideoItem : this.fragment.mDataList) {
            if (str.equals(homeVideoItem.getUrl(this.fragment.getActivity()))) {
                homeVideoItem.setState(3);
            }
        }
        this.fragment.mVideoAdapter.notifyDataSetChanged();
    }

    @Override // com.wuba.android.lib.commons.download.DownloadListener
    public void onDownloadPause(String str) {
    }

    @Override // com.wuba.android.lib.commons.download.DownloadListener
    public void onDownloadProgress(String str, long j, long j2) {
        for (HomeVideoItem homeVideoItem : this.fragment.mDataList) {
            if (str.equals(homeVideoItem.getUrl(this.fragment.getActivity()))) {
                // The second long is stored as current and the first as total. For example, (1000,
                // 250) records 250 of 1000.
                homeVideoItem.setCurrent(j2);
                homeVideoItem.setTotal(j);
                homeVideoItem.setState(2);
            }
        }
    }

    @Override // com.wuba.android.lib.commons.download.DownloadListener
    public void onDownloadReady(String str, String str2) {
    }

    @Override // com.wuba.android.lib.commons.download.DownloadListener
    public void onDownloadStart(String str) {
    }
}
