package com.quameto.ui.activitys.exercise;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.Animator.AnimatorListener;

class CollapseAnimatorListener implements AnimatorListener {
    final ModelView modelView;

    CollapseAnimatorListener(ModelView modelView) {
        this.modelView = modelView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Shrinks to visibleHeight and applies the params before refreshView runs, so the refresh
        // sees the collapsed size.
        this.modelView.getLayoutParams().height = this.modelView.visibleHeight;
        this.modelView.setLayoutParams(this.modelView.getLayoutParams());
        this.modelView.refreshView();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }
    @Override public void onAnimationRepeat(Animator animation) { }

    @Override
    public void onAnimationStart(Animator animation) {
    }
}
