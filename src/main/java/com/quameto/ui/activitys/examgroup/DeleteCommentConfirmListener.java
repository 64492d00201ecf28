/*
 * Confirm-button handler of the delete-comment dialog that asks the topic activity to delete one
 * comment.
 */
package com.quameto.ui.activitys.examgroup;

import android.view.View;

import com.quameto.bean.examgroup.CircleCommentInfo.CommentareaEntity.CommentItem;
import com.quameto.ui.views.dialog.OnLeftClickListener;

class DeleteCommentConfirmListener implements OnLeftClickListener {
    final DeleteCommentClickListener parent;
    final CommentItem item;

    DeleteCommentConfirmListener(DeleteCommentClickListener parent2, CommentItem commentItem) {
        this.parent = parent2;
        this.item = commentItem;
    }

    public void onClick(View v) {
        // Passes false, the comment's id and no content, reaching the activity through the parent
        // listener that built the dialog.
        this.parent.activity.doComment(false, item.getId(), null);
    }
}
