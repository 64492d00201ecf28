/*
 * Fresco postprocessor that uploads each bitmap it receives as a Base64 PNG "img" field through
 * ImageUtils.postField.
 */
package com.quameto.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.facebook.imagepipeline.request.BasePostprocessor;

class UploadPostprocessor extends BasePostprocessor {
    private Context context;

    public UploadPostprocessor(Context context) {
        // Keeps the application context, so a pending upload holds no reference to an activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public String getName() {
        return "ProcessorUpdload";
    }

    @Override
    public void process(Bitmap bitmap) {
        String base64Data = AppHelper.bitmapToPngBase64(bitmap);
        ImageUtils.postField(context, "img", base64Data);
    }
}
