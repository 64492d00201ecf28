package com.quameto.ui.activitys.exercise;

import android.view.View;

import com.quameto.ui.views.photodraweeview.OnPhotoTapListener;

class PhotoTapFinishListener implements OnPhotoTapListener {
    final ExericesImageActivity exericesImageActivity;

    PhotoTapFinishListener(ExericesImageActivity exericesImageActivity) {
        this.exericesImageActivity = exericesImageActivity;
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        // Any tap on the photo closes the image screen. Tap coordinates are ignored.
        this.exericesImageActivity.finish();
    }
}
