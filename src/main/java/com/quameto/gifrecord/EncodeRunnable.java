/*
 * Body of the encode thread: it opens the GIF file, then repeatedly pulls a batch of up to one
 * frame per CPU from frameQueue. Each batch is prepared on a thread pool and added to the
 * GifEncoder in queue order. It loops while recording is set, or while frames remain and drain is
 * unset. It then finishes the GIF and resets the shared flags.
 */
package com.quameto.gifrecord;

import android.util.Log;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

class EncodeRunnable implements Runnable{

    final GifRecorder recorder;

    EncodeRunnable(GifRecorder recorder){
        this.recorder = recorder;
    }

    @Override
    public void run() {
        recorder.notifyListener(0);
        try {
            // Width and height are swapped because decoded frames arrive rotated.
            recorder.gifEncoder.start(new FileOutputStream(recorder.gifFile),
                    recorder.previewHeight, recorder.previewWidth);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // Resets the queue and flags as at the normal end, but sends no finish event.
            GifRecorder.frameQueue.clear();
            recorder.setDrain(false);
            recorder.encoding = false;
            return;
        }
        Log.e("com.xjedt", ">>>>mEncodeGifThread started");
        int cpuCount = Runtime.getRuntime().availableProcessors();
        ExecutorService executor = Executors.newFixedThreadPool(cpuCount);
        List<Future<GifFrame>> tasks = new ArrayList<>();
        do {
            long batchStarTime = System.currentTimeMillis();
            byte[] frameBytes;
            Future<GifFrame> gifFrameCallable;
            // Each poll waits up to 100 ms; an empty poll submits nothing.
            for (int n = 0; n< cpuCount; n++) {
                frameBytes = recorder.pollFrame();
                if (frameBytes == null) continue;
                gifFrameCallable = executor.submit(new EncodeTask(
                        recorder.gifEncoder,
                        frameBytes
                ));
                tasks.add(gifFrameCallable);
            }
            Future<GifFrame> taskFuture;
            // Futures are read in submission order, so frames keep their queue order; a failed
            // task is printed and its frame left out.
            for (int i = 0; i < tasks.size(); i++) {
                try {
                    taskFuture = tasks.get(i);
                    recorder.gifEncoder.addFrame(
                            taskFuture.get()
                    );
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            tasks.clear();
            Log.e("com.xjedt", ">>>>AddFrame finish "
                    + (System.currentTimeMillis() - batchStarTime) + "ms");

        } while (recorder.recording || (!recorder.drain && GifRecorder.frameQueue.size()> 0));

        // encoding is cleared only after finish, so startEncodeThread starts no new thread on the
        // shared gifEncoder before this file is complete.
        executor.shutdownNow();
        recorder.gifEncoder.finish();
        GifRecorder.frameQueue.clear();
        recorder.setDrain(false);
        recorder.encoding = false;
        recorder.notifyListener(1);
        Log.e("com.xjedt", ">>>>mEncodeGifThread finish close");
    }
}
