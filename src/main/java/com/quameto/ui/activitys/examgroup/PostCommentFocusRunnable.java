/*
 * Runnable that toggles the soft keyboard for the edtComment field of GroupPostActivity, passing 1
 * to AppHelper.toggleKeyboard.
 */
package com.quameto.ui.activitys.examgroup;

import com.quameto.util.AppHelper;

class PostCommentFocusRunnable implements Runnable {

    final GroupPostActivity activity;

    PostCommentFocusRunnable(GroupPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AppHelper.toggleKeyboard(activity.edtComment, 1);
    }
}
