/*
 * Keeps the topic detail input bar in step with the soft keyboard and the emoji panel.
 */
package com.quameto.ui.activitys.examgroup;

import android.view.View;

import com.quameto.ui.views.KeyboardListener;

class KeyboardLayoutListener implements KeyboardListener {
    final TopicDetailActivity activity;

    KeyboardLayoutListener(TopicDetailActivity activity2) {
        this.activity = activity2;
    }

    public void onShow(View keyboard) {
        // A null view means the system keyboard is showing, so the switch is checked; for the
        // emoji panel it is unchecked, and any other panel leaves it untouched.
        if (keyboard == null || keyboard.equals(this.activity.mFaceView)) {
            this.activity.btnSwitchFaceKeybord.setChecked(keyboard == null);
        }
    }

    public void onHide(View panel) {
        // The input is hidden only when neither the keyboard nor any panel stays open, so
        // switching between them does not close it.
        if (!this.activity.kbLayout.isKeyboardVisible() && !this.activity.kbLayout.hasOpenPanel()) {
            this.activity.setInputVisibleAndShowKeybord(false);
        }
    }
}
