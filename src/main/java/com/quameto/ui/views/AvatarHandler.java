package com.quameto.ui.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

/**
 * Message 1 (opponent found, sent 1.5 s after updateOpponent shows him): the two halves of a
 * PKLinearLayout slide apart and the panel goes away, uncovering the match (whose timer the
 * PKExamActivity has started).
 */
class AvatarHandler extends Handler {

    final PKLinearLayout layout;

    AvatarHandler(PKLinearLayout layout) {
        super(Looper.getMainLooper());
        this.layout = layout;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 1) {
            return;
        }
        ObjectAnimator up = ObjectAnimator.ofFloat(layout.topArea, "translationY", 0, -layout.halfHeight);
        ObjectAnimator down = ObjectAnimator.ofFloat(layout.slideArea, "translationY",
                layout.slideArea.getTranslationY(), layout.slideArea.getTranslationY() + layout.halfHeight);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(up, down);
        set.setDuration(layout.duration);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                layout.setVisibility(View.GONE);
            }
        });
        set.start();
    }
}
