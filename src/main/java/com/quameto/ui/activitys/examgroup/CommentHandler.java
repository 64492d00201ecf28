/*
 * Handler that passes each message's obj as the list of prepared upload items, with the trimmed
 * comment text, to GroupPostActivity.doPostComment.
 */
package com.quameto.ui.activitys.examgroup;

import android.os.Handler;
import android.os.Message;

import java.util.List;

/**
 * 准备好上传的表情图片和文字内容，准备发布评论
 */
class CommentHandler extends Handler {

    final GroupPostActivity activity;

    CommentHandler(final GroupPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // The comment text is read when the message is handled, not when it was sent.
        activity.doPostComment((List) msg.obj, activity.edtComment.getText().toString()
                .trim());
    }
}
