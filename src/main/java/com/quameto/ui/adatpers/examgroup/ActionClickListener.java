package com.quameto.ui.adatpers.examgroup;

import android.view.View;

import com.quameto.bean.examgroup.CircleCommentInfo;
import com.quameto.ui.activitys.examgroup.TopicDetailActivity;

/**
 * The question owner's action on an answer: asks whether the question is answered and, if so,
 * closes it with this answer.
 */
class ActionClickListener implements View.OnClickListener {

    final CommentAdapter adapter;
    final CircleCommentInfo.CommentareaEntity.CommentItem item;

    ActionClickListener(CommentAdapter adapter, CircleCommentInfo.CommentareaEntity.CommentItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (adapter.context instanceof TopicDetailActivity) {
            ((TopicDetailActivity) adapter.context).handlerAskClose(item.getId());
        }
    }
}
