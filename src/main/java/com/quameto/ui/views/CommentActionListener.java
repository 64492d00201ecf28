package com.quameto.ui.views;

/**
 * Told by a DetailCommentItem when the user liked its comment.
 */
public interface CommentActionListener {

    void onPraise(String commentId);
}
