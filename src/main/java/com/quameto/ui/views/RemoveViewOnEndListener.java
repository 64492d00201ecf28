/*
 * Waits for the label's animation to end, then posts itself on the SignView to run 800 ms later
 * and detach the label from whichever ViewGroup holds it.
 */
package com.quameto.ui.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Takes the "+1" label of a SignView day column away a moment after its pop-in animation ends.
 */
class RemoveViewOnEndListener extends AnimatorListenerAdapter implements Runnable {

    private static final long SHOW_TIME = 800;

    final SignView signView;
    final TextView label;

    RemoveViewOnEndListener(SignView signView, TextView label) {
        this.signView = signView;
        this.label = label;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        signView.postDelayed(this, SHOW_TIME);
    }

    @Override
    public void run() {
        // A label with no ViewGroup parent, for instance one already removed, is left alone.
        if (label.getParent() instanceof ViewGroup) {
            ((ViewGroup) label.getParent()).removeView(label);
        }
    }
}
