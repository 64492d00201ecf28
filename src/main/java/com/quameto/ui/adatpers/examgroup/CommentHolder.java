package com.quameto.ui.adatpers.examgroup;

import android.widget.ImageView;
import android.widget.TextView;

import com.quameto.ui.views.RingDraweeView;

/**
 * Views of one comment row of CommentAdapter.
 */
class CommentHolder {

    final CommentAdapter adapter;

    RingDraweeView avatarView;
    TextView nicknameView;
    TextView timeView;
    TextView contentView;
    ImageView deleteView;
    ImageView replyView;
    /** Question owner's "close the question with this answer" action (Q&A, open question). */
    ImageView firstActionView;
    /** Marks the answer the question was closed with (Q&A, closed question, first row). */
    ImageView secondActionView;

    CommentHolder(CommentAdapter adapter) {
        this.adapter = adapter;
    }
}
