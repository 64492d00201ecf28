/*
 * Copies the processed bitmap with createBitmap and posts the copy and the original to the GIF
 * view in a GifPlaceholderRunnable, so the view is changed on its UI thread.
 */
package com.quameto.ui.views.examgroup;

import android.graphics.Bitmap;

import com.facebook.imagepipeline.request.BasePostprocessor;

class GifPostprocessor extends BasePostprocessor {
    final GifDraweeView gifView;

    GifPostprocessor(GifDraweeView gifView) {
        this.gifView = gifView;
    }

    @Override
    public void process(final Bitmap bitmap) {
        final Bitmap copyBitmap = Bitmap.createBitmap(bitmap);
        gifView.post(new GifPlaceholderRunnable(this, copyBitmap, bitmap));
    }

}
