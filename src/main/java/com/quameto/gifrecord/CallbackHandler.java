/*
 * Dispatches recorder event codes to the RecorderListener on the Looper of the thread that
 * constructed the GifRecorder, so listener callbacks run there and not on the decode or encode
 * threads.
 */
package com.quameto.gifrecord;

import android.os.Handler;
import android.os.Message;

class CallbackHandler extends Handler{

    final GifRecorder recorder;

    CallbackHandler(GifRecorder recorder){

        this.recorder = recorder;
    }

    @Override
    public void handleMessage(Message msg){

        // Codes 0 to 3 map to GIF saved, recording started, recording finished and image saved;
        // any other code is ignored.
        if(msg.what == 0)
            recorder.listener.onGifSaved(recorder.gifFile);
        else if(msg.what == 1)
            recorder.listener.onRecordingStarted();
        else if(msg.what == 2)
            recorder.listener.onRecordingFinished();
        else if(msg.what == 3)
            recorder.listener.onImageSaved(recorder.imageFile);


    }
}
