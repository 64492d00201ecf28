/*
 * Starts every download in VideoDownFragment. If no download handler exists yet, it binds the
 * service instead, and step 2 makes the service connection call startAllDown once bound.
 */
package com.quameto.ui.fragment;

class StartAllDownRunnable implements Runnable {
    final VideoDownFragment fragment;

    StartAllDownRunnable(VideoDownFragment videoDownFragment) {
        this.fragment = videoDownFragment;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.fragment.mWhichStep = 2;
        if (this.fragment.mDownloadHandler != null) {
            this.fragment.startAllDown();
        } else {
            this.fragment.bindService();
        }
    }
}
