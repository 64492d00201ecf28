/*
 * Callable run on EncodeRunnable's pool that turns one frame's raw RGB bytes into a GifFrame
 * through GifEncoder.prepareFrame, so frames are prepared in parallel.
 */
package com.quameto.gifrecord;

import java.util.concurrent.Callable;

class EncodeTask implements Callable{
    private GifEncoder encoder;
    private byte[] frameBytes;

    public EncodeTask(GifEncoder encoder, byte[] frameBytes) {
        this.encoder = encoder;
        this.frameBytes = frameBytes;
    }

    public GifFrame encodeFrame() {
        return encoder.prepareFrame(frameBytes);
    }

    @Override
    public Object call()  {
        return encodeFrame();
    }
}
