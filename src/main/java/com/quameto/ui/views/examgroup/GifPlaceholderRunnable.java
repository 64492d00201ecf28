/*
 * Runs on the GIF view's UI thread after post-processing. It sets the copied frame as the
 * placeholder with the view's scale type, sets the aspect ratio from the source bitmap when
 * autoAspect is on, and calls loadGif when autoPlayInWifi is set.
 */
package com.quameto.ui.views.examgroup;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

class GifPlaceholderRunnable implements Runnable {
    final GifPostprocessor postprocessor;
    final Bitmap copiedBitmap;
    final Bitmap originalBitmap;

    GifPlaceholderRunnable(GifPostprocessor postprocessor, Bitmap copiedBitmap, Bitmap originalBitmap) {
        this.postprocessor = postprocessor;
        this.copiedBitmap = copiedBitmap;
        this.originalBitmap = originalBitmap;
    }

    @Override
    public void run() {
        postprocessor.gifView.getHierarchy().setPlaceholderImage(
                new BitmapDrawable(copiedBitmap), postprocessor.gifView.scaleType);
        if (postprocessor.gifView.autoAspect) {
            // Float division gives width over height; for example 400 by 300 gives 1.333.
            postprocessor.gifView.setAspectRatio((float)originalBitmap.getWidth() / originalBitmap.getHeight());
        }
        if (postprocessor.gifView.autoPlayInWifi) {
            postprocessor.gifView.loadGif();
        }
    }
}
