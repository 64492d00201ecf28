/*
 * Wraps a comment response whose payload is CommentUserInfo, a plain holder of usertype and
 * commentid.
 */
package com.quameto.bean.detail;

import com.quameto.bean.api.ApiBase;

/**
 * Fixes ApiBase's type argument to ApiCommentResult.CommentUserInfo.
 */
public class ApiCommentResult extends ApiBase<ApiCommentResult.CommentUserInfo> {

    public static class CommentUserInfo {
        public int usertype;
        public String commentid;
    }
}
