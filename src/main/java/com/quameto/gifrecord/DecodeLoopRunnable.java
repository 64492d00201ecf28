/*
 * Body of the decode thread: it prepares a Looper, publishes its DecodeHandler in
 * GifRecorder.decodeHandler, then loops until destroy quits that Looper.
 */
package com.quameto.gifrecord;

import android.os.Looper;
import android.util.Log;

class DecodeLoopRunnable implements Runnable {

    final GifRecorder recorder;

    DecodeLoopRunnable(GifRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public void run() {
        Looper.prepare();
        GifRecorder.decodeHandler= new DecodeHandler(this, Looper.myLooper());
        Looper.loop();
        Log.e("com.xjedt", ">>>>mDecodeYuvThread finish");
    }
}
