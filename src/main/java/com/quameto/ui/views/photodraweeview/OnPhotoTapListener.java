package com.quameto.ui.views.photodraweeview;

import android.view.View;

/**
 * Told of a single tap on a PhotoDraweeView; x and y are the tap position as fractions (0..1) of
 * the view's width and height.
 */
public interface OnPhotoTapListener {

    void onPhotoTap(View view, float x, float y);
}
