package com.quameto.service;

/**
 * The download events of one entry, keyed by its url, under the names the app's own download
 * items use (util.DownloadItem, the notification of a file download).
 * <p>
 * It is a commons DownloadListener too, so DownloadHandler takes it like any other listener: the
 * handler reports through the commons names and the defaults below hand them to these methods.
 * A paused or failed download is reported as stopped ({@link #onCancel}), since it can be
 * resumed; waiting for the first bytes (the commons onDownloadPause) needs no report here.
 */
public interface DownloadListener extends com.wuba.android.lib.commons.download.DownloadListener {

    void onStartDownload(String url);

    /** length is the file size in bytes (0 when unknown), downloadLength the bytes done. */
    void onDownloading(String url, long length, long downloadLength);

    /** The local path the file is written to, before its bytes arrive. */
    void onFileReady(String url, String path);

    void onCompleteDownload(String url, String path);

    /** Paused, or stopped by an error; the partial file is kept. */
    void onCancel(String url);

    /** The download was deleted together with its file. */
    void onRemoved(String url);

    @Override
    default void onDownloadStart(String url) {
        onStartDownload(url);
    }

    @Override
    default void onDownloadProgress(String url, long total, long current) {
        onDownloading(url, total, current);
    }

    @Override
    default void onDownloadReady(String url, String localPath) {
        onFileReady(url, localPath);
    }

    @Override
    default void onDownloadComplete(String url, String localPath) {
        onCompleteDownload(url, localPath);
    }

    @Override
    default void onDownloadFailed(String url) {
        onCancel(url);
    }
}
