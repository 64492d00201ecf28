/*
 * Delete button handler on a comment row that asks for confirmation before deleting.
 */
package com.quameto.ui.activitys.examgroup;

import android.view.View;

import com.quameto.R;
import com.quameto.bean.examgroup.CircleCommentInfo.CommentareaEntity.CommentItem;
import com.quameto.business.StatisticsManager;
import com.quameto.account.AccountManager;
import com.quameto.ui.views.dialog.CustomDialog;

class DeleteCommentClickListener implements View.OnClickListener {
    final TopicDetailActivity activity;

    DeleteCommentClickListener(TopicDetailActivity activity2) {
        this.activity = activity2;
    }

    public void onClick(View view) {
        // A user who is not logged in is sent to login and no dialog appears.
        if (!AccountManager.getInstance(this.activity.mContext).isLoggedIn()) {
            AccountManager.getInstance(this.activity.mContext).startLoginActivity();
            return;
        }
        StatisticsManager.onEvent(this, "Community_detail_shanchupinglun", false);
        // The row view's tag must hold the CommentItem to delete, or this cast fails.
        CommentItem item = (CommentItem) view.getTag();
        CustomDialog deleteDialog = new CustomDialog(this.activity.mContext, true);
        deleteDialog.setTitle(R.string.dialog_title);
        deleteDialog.setMessage("评论删除后将无法恢复，确定删除吗？");
        deleteDialog.setLeftButtonText("确定");
        deleteDialog.setRightButtonText(android.R.string.cancel);
        // Only the left button, labelled confirm, deletes; the right button is the standard
        // cancel.
        deleteDialog.setOnLeftClickListener(new DeleteCommentConfirmListener(this, item));
        deleteDialog.show();
    }
}
