/*
 * Runs on the decode thread and turns each posted preview buffer into a queued frame. It decodes
 * and rotates the buffer to RGB, saves the first frame as a JPEG, packs it to RGB bytes, gzips it
 * and then offers it to frameQueue.
 */
package com.quameto.gifrecord;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.util.concurrent.TimeUnit;

class DecodeHandler extends Handler {

    final DecodeLoopRunnable runner;

    DecodeHandler(DecodeLoopRunnable runner, Looper looper) {
        super(looper);
        this.runner = runner;
    }

    @Override
    public void handleMessage(Message msg) {

        long starTime = System.currentTimeMillis();
        int[] rgbBuffer = runner.recorder.decodeYuv((byte[]) msg.obj);
        Log.e("com.xjedt", ">>>>decodeYUVSp420 finish "
                + (System.currentTimeMillis() - starTime) + "ms");

        runner.recorder.saveJpeg(rgbBuffer);

        try {
            byte[] rgb_gzip = runner.recorder.gzipCompress(runner.recorder.toRgbBytes(rgbBuffer));
            // The result of offer is ignored, so a frame that still finds the queue full after
            // frameTimeout seconds is lost.
            GifRecorder.frameQueue.offer(rgb_gzip, runner.recorder.frameTimeout,
                    TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }


    }
}
