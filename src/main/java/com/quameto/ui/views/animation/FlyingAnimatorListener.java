package com.quameto.ui.views.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.ImageView;

/**
 * Removes a flying copy from its FloatingIconView once its flight is over.
 */
class FlyingAnimatorListener extends AnimatorListenerAdapter {

    final FloatingIconView view;
    final ImageView imageView;

    FlyingAnimatorListener(FloatingIconView view, ImageView imageView) {
        this.view = view;
        this.imageView = imageView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.removeView(imageView);
    }
}
