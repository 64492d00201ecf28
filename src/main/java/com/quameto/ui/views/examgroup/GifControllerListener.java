/*
 * Receives load events from a GifDraweeView's image controller. Final and intermediate images are
 * forwarded to the typed hooks onAnimatedImageSet and onImageInfoSet. A failure shows a toast and
 * clears the view's loading flag.
 */
package com.quameto.ui.views.examgroup;

import android.graphics.drawable.Animatable;

import com.facebook.drawee.controller.ControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.wuba.android.lib.commons.ToastUtil;

class GifControllerListener implements ControllerListener{
    final GifDraweeView gifView;

    GifControllerListener(GifDraweeView gifView) {
        this.gifView = gifView;
    }

    @Override
    public void onFinalImageSet(String id, Object imageInfo, Animatable anim) {
        // ControllerListener is implemented raw, so the Object argument is cast to ImageInfo
        // before it reaches the typed hook.
        onAnimatedImageSet(id, (ImageInfo) imageInfo, anim);
    }

    public void onImageInfoSet(String id, com.facebook.imagepipeline.image.ImageInfo imageInfo) {

    }

    public void onAnimatedImageSet(String id, com.facebook.imagepipeline.image.ImageInfo imageInfo, Animatable animatable) {

    }

    @Override
    public void onIntermediateImageSet(String id, Object imageInfo) {
        onImageInfoSet(id, (ImageInfo) imageInfo);
    }

    @Override
    public void onIntermediateImageFailed(String id, Throwable throwable) {

    }

    @Override
    public void onFailure(String id, Throwable throwable) {
        ToastUtil.show(gifView.getContext(), "播放失败，请检查网络连接…");
        // loading is cleared first, then invalidate() requests a redraw, so the view next draws in
        // its non-loading state.
        gifView.loading = false;
        gifView.invalidate();
    }

    @Override
    public void onRelease(String id) {

    }

    @Override
    public void onSubmit(String id, Object callerContext) {

    }
}
