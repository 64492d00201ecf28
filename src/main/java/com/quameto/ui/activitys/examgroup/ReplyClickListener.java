/*
 * Reply button handler on a comment row that readies the input bar to answer that comment.
 */
package com.quameto.ui.activitys.examgroup;

import android.view.View;

import com.quameto.bean.examgroup.CircleCommentInfo.CommentareaEntity.CommentItem;
import com.quameto.account.AccountManager;

class ReplyClickListener implements View.OnClickListener {
    final TopicDetailActivity activity;

    ReplyClickListener(TopicDetailActivity activity2) {
        this.activity = activity2;
    }

    public void onClick(View view) {
        if (AccountManager.getInstance(this.activity.mContext).isLoggedIn()) {
            // The row's tag must hold the CommentItem being answered.
            CommentItem item = (CommentItem) view.getTag();
            // The hint names the person being answered, for example "回复Tom:".
            this.activity.edtComment.setHint("回复" + item.getNickname() + ":");
            // The post button keeps the target comment in its tag for the later send.
            this.activity.btnPost.setTag(item);
            this.activity.setInputVisibleAndShowKeybord(true);
            return;
        }
        // A user who is not logged in is sent to login instead.
        AccountManager.getInstance(this.activity.mContext).startLoginActivity();
    }
}
