/*
 * Turns GifRecorder callbacks into view changes on GifRecodActivity. It stores the saved image and
 * clip files on the activity and switches the controls between recording, finished and ready
 * states. The record button is re-enabled by a runnable posted 300 ms later rather than at once.
 */
package com.quameto.ui.activitys.examgroup.gif;

import android.view.View;

import com.quameto.gifrecord.RecorderListener;

import java.io.File;

class GifRecordController implements RecorderListener {
    final GifRecodActivity activity;

    GifRecordController(GifRecodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageSaved(File file) {
        activity.gifHead = file;
    }

    @Override
    public void onGifSaved(File file) {
        activity.gifFileName = file;
        // A newly saved clip cancels any delete request still pending.
        activity.needDelete = false;
        activity.startProgressBar();
        activity.showStartStopNotify(true);
        activity.showOptionButton(false);
    }

    @Override
    public void onRecordingStarted() {
        activity.mBtn.clearAnimation();
        // Returns both bars to their empty position before a new take.
        activity.resetProgressBar();
        activity.mBtn.setVisibility(View.VISIBLE);
        activity.mBtn.setText("按住拍");
        activity.mBtn.postDelayed(new ButtonReenableDelayedRunnable(this), 300);
        // Carries out any delete or preview the user chose while the recorder was still busy.
        activity.deleteGifFileOrGoPreview();
    }

    @Override
    public void onRecordingFinished() {
        activity.stopProgressBar();
        activity.showOptionButton(true);
        activity.mBtn.setText("按住拍");
        activity.mBtn.postDelayed(new ButtonReenableRunnable(this), 300);
        activity.txvRealseStop.setVisibility(View.GONE);
    }
}
