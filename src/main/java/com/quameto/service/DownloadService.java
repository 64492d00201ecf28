package com.quameto.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Runs the app's file downloads (videos, app updates, pictures). Clients bind to it and get a
 * {@link DownloadBinder}; the {@link DownloadHandler} behind it does the work. While a download
 * runs the service keeps itself started, so the download goes on when the screens unbind; once
 * none is left it stops (it lives on while a client is still bound).
 */
public class DownloadService extends Service {

    private DownloadHandler handler;
    private DownloadBinder binder;

    @Override
    public void onCreate() {
        super.onCreate();
        handler = new DownloadHandler(this);
        binder = new DownloadBinder(handler);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    /** A download started: stay alive without clients. */
    void onBusy() {
        try {
            startService(new Intent(this, DownloadService.class));
        } catch (IllegalStateException e) {
            // Android 8+ refuses while the app is in the background: it then runs while bound
        }
    }

    /** The last download ended. */
    void onIdle() {
        stopSelf();
    }

    @Override
    public void onDestroy() {
        handler.shutdown();
        super.onDestroy();
    }
}
