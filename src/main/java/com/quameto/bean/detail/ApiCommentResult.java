package com.quameto.bean.detail;

import com.quameto.bean.api.ApiBase;

/**
 * Fixes ApiBase's type argument to ApiCommentResult$CommentUserInfo.
 */
public class ApiCommentResult extends ApiBase<ApiCommentResult$CommentUserInfo> {
}
