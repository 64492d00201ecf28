package com.quameto.ui.views;

import com.android.a.ad;
import com.quameto.util.data.DataCallback;

/**
 * All three callbacks have empty bodies. The request's result or error changes nothing on
 * commentItem.
 */
class CommentCallback implements DataCallback {

    final DetailCommentItem commentItem;

    CommentCallback(DetailCommentItem commentItem) {
        this.commentItem = commentItem;
    }

    @Override
    public void finishUpdate(Object result) {
    }

    @Override
    public void onError(ad error) {
    }

    @Override
    public void onError(String message) {
    }
}
