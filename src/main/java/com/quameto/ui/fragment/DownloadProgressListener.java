/*
 * Mirrors download service events onto the fragment's video list. Each event looks for every item
 * whose URL matches the event's URL and updates that item's progress or state. Completion and
 * failure also refresh the adapter. The states set here are 2 while downloading, 3 when complete
 * and 4 when failed. Start, pause and resume change nothing.
 */
package com.quameto.ui.fragment;

import com.quameto.bean.video.HomeVideoItem;
import com.wuba.android.lib.commons.download.DownloadListener;

/**
 *DownloadProgressListener
 */
class DownloadProgressListener implements DownloadListener {
    final AbsExam2or3Fragment fragment;

        DownloadProgressListener(AbsExam2or3Fragment fragment) {
            this.fragment = fragment;
        }

            @Override
            public void onDownloadStart(String url) {
                // 开始下载的时候不对界面处理，默认就是0,0
            }


            @Override
            public void onDownloadProgress(String url, long total, long current) {
                // Every matching item is updated, so duplicate URLs in the list all receive the
                // same values. This method does not notify the adapter, so new numbers appear only
                // when something else redraws the list.
                for (HomeVideoItem item : fragment.mDataList) {
                    // url must be non-null, since equals is called on it; each item's URL is
                    // resolved with the fragment's activity.
                    if (url.equals(item.getUrl(fragment.getActivity()))) {
                        item.setCurrent(current);
                        item.setTotal(total);
                        item.setState(2);
                    }
                }
            }


            @Override
            public void onDownloadPaused(String url, String error) {
            }


            @Override
            public void onDownloadResume(String url) {
            }


            @Override
            public void onDownloadComplete(String url, String localPath) {
                for (HomeVideoItem item : fragment.mDataList) {
                    if (url.equals(item.getUrl(fragment.getActivity()))) {
                        item.setState(3);
                    }
                }
                // The adapter is notified even when no item matched the URL.
                fragment.mVideoAdapter.notifyDataSetChanged();
            }


            @Override
            public void onDownloadFailed(String url) {
                for (HomeVideoItem item : fragment.mDataList) {
                    if (url.equals(item.getUrl(fragment.getActivity()))) {
                        item.setState(4);
                    }
                }
                fragment.mVideoAdapter.notifyDataSetChanged();
    }
}
