/*
 * Moves a flying ImageView copy to each point its ValueAnimator produces. The animator must yield
 * PointF values, as BezierEvaluator does, and each point sets the copy's left and top edge.
 */
package com.quameto.ui.views.animation;

import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.widget.ImageView;

/**
 * Moves a flying copy of a FloatingIconView's icon along its path.
 */
class PathUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final FloatingIconView view;
    final ImageView imageView;

    PathUpdateListener(FloatingIconView view, ImageView imageView) {
        this.view = view;
        this.imageView = imageView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        PointF point = (PointF) animation.getAnimatedValue();
        imageView.setX(point.x);
        imageView.setY(point.y);
    }
}
