/*
 * Shows or hides the switch between the face panel and the keyboard on the post screen, as the
 * keyboard layout reports views opening and closing.
 */
package com.quameto.ui.activitys.examgroup;

import android.view.View;

import com.quameto.ui.views.KeyboardListener;

/**
 * 键盘弹出布局控制监听类
 */

class KeyboardVisibilityListener implements KeyboardListener {

    final GroupPostActivity activity;

    KeyboardVisibilityListener(final GroupPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShow(final View view) {
        // Any other shown view hides the switch. The face panel shows it unchecked, and a null
        // view shows it checked.
        if (view != null && !view.equals(activity.mFaceView)) {
            activity.btnSwitchFaceKeybord.setVisibility(View.GONE);
        } else {
            activity.btnSwitchFaceKeybord.setVisibility(View.VISIBLE);
            activity.btnSwitchFaceKeybord.setChecked(view == null ? true : false);
        }
    }

    @Override
    public void onHide(View view) {
        // The switch stays as it is while the keyboard or a panel is still open, and is hidden
        // only when both are closed.
        if (activity.kbLayout.isKeyboardVisible() || activity.kbLayout.hasOpenPanel()) {
        } else {
            activity.btnSwitchFaceKeybord.setVisibility(View.GONE);
        }
    }
}
