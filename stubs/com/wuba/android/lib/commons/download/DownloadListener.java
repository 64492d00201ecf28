// Stand-in for the wuba commons library's download.DownloadListener: download event callbacks keyed
// by url. The app's listeners use two sets of names (Ready/Pause/Finish/Error and
// Paused/Resume/Complete/Failed), so every callback has an empty default and each listener
// overrides the ones it handles.
package com.wuba.android.lib.commons.download;

public interface DownloadListener {

    default void onDownloadStart(String url) {
    }

    /** total and current are byte counts. */
    default void onDownloadProgress(String url, long total, long current) {
    }

    default void onDownloadReady(String url, String localPath) {
    }

    default void onDownloadPause(String url) {
    }

    default void onDownloadPaused(String url, String error) {
    }

    default void onDownloadResume(String url) {
    }

    default void onDownloadFinish(String url, String localPath) {
    }

    default void onDownloadComplete(String url, String localPath) {
    }

    default void onDownloadError(String url) {
    }

    default void onDownloadFailed(String url) {
    }
}
