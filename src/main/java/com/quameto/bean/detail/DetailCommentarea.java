package com.quameto.bean.detail;

import com.quameto.bean.Action;

/**
 * The review block of a detail page: the best review (commentinfo) and the link to all reviews
 * (action, labelled moretext); no action means there is no review yet.
 */
public class DetailCommentarea {
    private Action action;
    private String moretext;
    private DetailCommentinfo commentinfo;

    public Action getAction() {
        return this.action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public String getMoretext() {
        return this.moretext;
    }

    public void setMoretext(String moretext) {
        this.moretext = moretext;
    }

    public DetailCommentinfo getCommentinfo() {
        return this.commentinfo;
    }

    public void setCommentinfo(DetailCommentinfo commentinfo) {
        this.commentinfo = commentinfo;
    }
}
