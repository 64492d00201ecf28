/*
 * Shared click listener for commenter avatar and name views. A single instance can serve every row
 * because the comment is looked up when the tap happens. It starts MyStudyNoteActivity with the
 * commenter's user id and nickname as extras.
 */
package com.quameto.ui.adatpers.examgroup;

import android.content.Intent;
import android.view.View;

import com.quameto.bean.examgroup.CircleCommentInfo;
import com.quameto.ui.activitys.examgroup.MyStudyNoteActivity;

/**
 * Tap on a commenter's avatar or name: opens that user's study diary. The comment is the tapped
 * view's tag.
 */
class CommentClickListener implements View.OnClickListener {

    final CommentAdapter adapter;

    CommentClickListener(CommentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // A view with no tag, or with a tag that is not a comment item, is ignored.
        if (!(v.getTag() instanceof CircleCommentInfo.CommentareaEntity.CommentItem)) {
            return;
        }
        CircleCommentInfo.CommentareaEntity.CommentItem item =
                (CircleCommentInfo.CommentareaEntity.CommentItem) v.getTag();
        Intent intent = new Intent(adapter.context, MyStudyNoteActivity.class);
        intent.putExtra("STUDY_USER_ID", item.getUserid());
        intent.putExtra("INTENT_KEY_USERNICKNAME", item.getNickname());
        adapter.context.startActivity(intent);
    }
}
