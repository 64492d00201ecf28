/*
 * A DataCallback bound to one DetailCommentItem, which it keeps in commentItem; a failure can
 * arrive either as a VolleyError or as a plain message string.
 */
package com.quameto.ui.views;

import com.android.volley.VolleyError;
import com.quameto.util.data.DataCallback;

class CommentCallback implements DataCallback {

    final DetailCommentItem commentItem;

    CommentCallback(DetailCommentItem commentItem) {
        this.commentItem = commentItem;
    }

    @Override
    public void finishUpdate(Object result) {
    }

    @Override
    public void onError(VolleyError error) {
    }

    @Override
    public void onError(String message) {
    }
}
