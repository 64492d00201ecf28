/*
 * On a finger-down touch, moves focus to the post screen's comment box. It returns false so the
 * touch is not consumed and the view still handles it as usual.
 */
package com.quameto.ui.activitys.examgroup;

import android.view.MotionEvent;
import android.view.View;

class TouchFocusListener implements View.OnTouchListener {

    final GroupPostActivity activity;

    TouchFocusListener(GroupPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity. edtComment.requestFocusFromTouch();
        }
        return false;
    }
}
