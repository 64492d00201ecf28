/*
 * Merges a fetched page of comments into the activity's detail data and tells the activity that
 * loading has finished.
 */
package com.quameto.ui.activitys.examgroup;

import com.android.volley.VolleyError;
import com.quameto.bean.examgroup.CircleCommentInfo;
import com.quameto.bean.examgroup.CircleCommentInfo.CommentareaEntity;
import com.quameto.util.data.DataCallback;
import com.wuba.android.lib.commons.ToastUtil;

class CommentLoadCallback implements DataCallback {
    final TopicDetailActivity activity;

    CommentLoadCallback(TopicDetailActivity activity2) {
        this.activity = activity2;
    }

    public void onCommentsLoaded(CircleCommentInfo data) {
        // A reply without a list leaves the stored comments and paging as they were.
        CommentareaEntity commentEntity = data.getList();
        if (commentEntity != null) {
            // New comments are appended after those already held, and the paging fields are then
            // copied so the next request asks for the following page.
            this.activity.mCircleDetailInfo.getInfo().getCommentarea().getCommentlist().addAll(commentEntity.getCommentlist());
            this.activity.mCircleDetailInfo.getInfo().getCommentarea().setLastpage(commentEntity.isLastpage());
            this.activity.mCircleDetailInfo.getInfo().getCommentarea().setPageindex(commentEntity.getPageindex());
            this.activity.mCircleDetailInfo.getInfo().getCommentarea().setPagesize(commentEntity.getPagesize());
        }
        // Runs whether or not a list arrived, so the loading state always ends on success.
        this.activity.OnLoadFinish();
    }

    public void finishUpdate(Object data) {
        // The data object is cast to CircleCommentInfo, so this callback only fits requests that
        // return that type.
        onCommentsLoaded((CircleCommentInfo) data);
    }

    /**
     * Neither error path calls OnLoadFinish; they only show a toast.
     */
    public void onError(VolleyError error) {
        ToastUtil.show(this.activity.mContext, error.getMessage());
    }

    public void onError(String msg) {
        ToastUtil.show(this.activity.mContext, msg);
    }
}
