/*
 * Supplies comment row views to its base adapter by inflating the comment item layout. Each item
 * is given the adapter's type and action listener.
 */
package com.quameto.ui.adatpers;

import android.content.Context;
import android.view.View;

import com.quameto.R;
import com.quameto.ui.views.CommentActionListener;
import com.quameto.ui.views.DetailCommentItem;

/**
 * Adapter that creates comment item views.
 *
 */
public class CommentAdapter extends BaseCircleAdapter {

    private String type;
    private CommentActionListener listener;

    public CommentAdapter(Context context, String type, CommentActionListener listener) {
        super(context);
        this.type = type;
        this.listener = listener;
    }

    protected DetailCommentItem createCommentItem(Context context, int positon) {
        // The cast requires the layout's root view to be a DetailCommentItem; otherwise a
        // ClassCastException is thrown here.
        DetailCommentItem view = (DetailCommentItem) View.inflate(context,
                R.layout.detail_comment_item, null);

        view.setType(type);
        view.setCommentActionListener(listener);
        return view;
    }

    @Override
    protected View createView(Context context, int position) {
        return createCommentItem(context, position);
    }

}
