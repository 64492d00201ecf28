/*
 * Handles the server reply to posting or deleting a comment on a topic. The isComment flag picks
 * the path: a new comment is inserted locally with the id and user type the server returns and
 * points are added, while a delete removes the comment locally and rebinds the adapter. The
 * content and commentId fields each serve only one of those paths.
 */
package com.quameto.ui.activitys.examgroup;

import com.android.volley.VolleyError;
import com.quameto.bean.detail.ApiCommentResult;
import com.quameto.bean.detail.ApiCommentResult.CommentUserInfo;
import com.quameto.util.model.manager.PointsManager;
import com.quameto.net.ResultCallback;
import com.wuba.android.lib.commons.ToastUtil;

class CommentCallback implements ResultCallback<ApiCommentResult> {
    final TopicDetailActivity activity;
    final boolean isComment;
    final String content;
    final String commentId;

    /**
     * For a post, z is true and str carries the text; for a delete, z is false and str2 names the
     * comment to remove.
     */
    CommentCallback(TopicDetailActivity activity2, boolean z, String str, String str2) {
        this.activity = activity2;
        this.isComment = z;
        this.content = str;
        this.commentId = str2;
    }

    public void onError(VolleyError error) {
        ToastUtil.show(this.activity.mContext, this.isComment ? "评论失败" : "删除失败");
    }

    public void onSuccess(ApiCommentResult response) {
        // Code 0 is success; -2004 means the user is muted; any other code shows a generic failure
        // toast.
        if (response.getCode() == 0) {
            if (this.isComment) {
                // The local list gets the comment without a reload, using the server-assigned
                // comment id so it can be deleted later.
                this.activity.insertComment(this.content, ((CommentUserInfo) response.getResult()).commentid, ((CommentUserInfo) response.getResult()).usertype);
                PointsManager.getInstance().addPoints(2);
                PointsManager.getInstance().addPoints(102);
            } else {
                this.activity.delCommentById(this.commentId);
                // After the local delete the adapter must be handed the list again, together with
                // the closed flag, mIsWenDa and the author id, or it keeps showing the old rows.
                this.activity.mCircleDetailAdapter.setData(this.activity.mCircleDetailInfo.getInfo().getCommentarea().getCommentlist(), this.activity.mCircleDetailInfo.getInfo().getBaseinfoarea().getIsclosed(), this.activity.mIsWenDa, this.activity.mCircleDetailInfo.getInfo().getBaseinfoarea().getUserid());
            }
            ToastUtil.show(this.activity.mContext, this.isComment ? "评论成功" : "删除成功");
        } else if (response.getCode() == -2004) {
            ToastUtil.show(this.activity.mContext, "您已被管理员禁言！");
        } else {
            ToastUtil.show(this.activity.mContext, "评论失败！");
        }
    }
}
