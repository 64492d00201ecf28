/*
 * Fresco postprocessor whose in-place process step hands each decoded bitmap to
 * AppHelper.blurBitmap with 25; ImageUtils attaches it for blurred avatars.
 */
package com.quameto.util;

import android.graphics.Bitmap;

import com.facebook.imagepipeline.request.BasePostprocessor;

class BlurPostprocessor extends BasePostprocessor {

    @Override
    public String getName() {
        return "ProcessorFlur";
    }

    @Override
    public void process(Bitmap bitmap) {
        AppHelper.blurBitmap(bitmap, 25);
    }
}
