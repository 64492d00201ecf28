/*
 * Loads an image from a URL string into a SimpleDraweeView through Fresco. It requests the small
 * image type, resizes to the view's current width and height, and plays animations on their own.
 */
package com.quameto.ui.activitys.examgroup;

import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/**
 * 加载图片的任务
 */
class LoadImageRunnable implements Runnable {
    final GroupPostActivity activity;
    final String url;
    final SimpleDraweeView view;

    LoadImageRunnable(final GroupPostActivity activity, final String url,
            final SimpleDraweeView view) {
        this.activity = activity;
        this.url = url;
        this.view = view;
    }

    @Override
    public void run() {
        // Width and height are read when run() executes, so the size passed to ResizeOptions is
        // whatever the view measures at that moment.
        final ImageRequest imageRequest =
                ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                        .setImageType(ImageRequest.ImageType.SMALL)
                        .setResizeOptions(new ResizeOptions(view.getWidth(), view.getHeight()))
                        .build();
        // Handing over the view's current controller lets Fresco reuse it instead of allocating a
        // fresh one on each load.
        final AbstractDraweeController controller =
                Fresco.newDraweeControllerBuilder().setImageRequest(imageRequest)
                        .setOldController(view.getController()).setAutoPlayAnimations(true)
                        .build();
        view.setController(controller);
    }
}
