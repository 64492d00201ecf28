package com.quameto.common;

/**
 * Told when a file download (RequestManager.downloadPdf) has ended.
 */
public interface DownloadCallback {

    void onResult(boolean finished);
}
