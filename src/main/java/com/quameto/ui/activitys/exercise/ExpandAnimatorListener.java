package com.quameto.ui.activitys.exercise;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.Animator.AnimatorListener;
import com.quameto.util.AppHelper;

class ExpandAnimatorListener implements AnimatorListener {
    final ModelView modelView;

    ExpandAnimatorListener(ModelView modelView) {
        this.modelView = modelView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }
    @Override public void onAnimationRepeat(Animator animation) { }

    @Override
    public void onAnimationStart(Animator animation) {
        // Height is full height minus 100 dp. For example, 1920 px at 3x density gives 1920 − 300
        // = 1620 px.
        this.modelView.getLayoutParams().height = this.modelView.fullHeight - AppHelper.dpToPx(this.modelView.context, 100);
        // Assigning the params back triggers a new layout. Editing the height alone does not.
        this.modelView.setLayoutParams(this.modelView.getLayoutParams());
    }
}
