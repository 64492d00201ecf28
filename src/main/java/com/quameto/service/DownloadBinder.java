package com.quameto.service;

import android.os.Binder;

/**
 * What binding to {@link DownloadService} returns: the service's download handler.
 */
public class DownloadBinder extends Binder {

    private final DownloadHandler handler;

    DownloadBinder(DownloadHandler handler) {
        this.handler = handler;
    }

    public DownloadHandler getDownloadHandler() {
        return handler;
    }
}
