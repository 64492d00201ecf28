package com.quameto.bean.detail;

public class ApiCommentResult$CommentUserInfo {
    /**
     * An unset usertype reads 0, the same as a sent 0.
     */
    public int usertype;
    public String commentid;

}
