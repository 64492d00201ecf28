/*
 * Callbacks a GifRecorder delivers through CallbackHandler, one per event code.
 */
package com.quameto.gifrecord;

import java.io.File;

public interface RecorderListener{
    public void onRecordingStarted();
    public void onRecordingFinished();
    public void onGifSaved(File gif);
    public void onImageSaved(File gif);
}
