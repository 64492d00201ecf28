/*
 * Gathers the separate blocks of one detail page into a single bean, each block its own type held
 * in a private field with a getter/setter pair. The fields are independent: any area reads null
 * when it was not filled, so a screen must check each getter before rendering that block. The
 * community group reuses CircleHomeInfo from the examgroup package rather than a detail-specific
 * type.
 */
package com.quameto.bean.detail;

import com.quameto.bean.examgroup.CircleHomeInfo;

/**
 * The areas of a detail page: the title block, contacts and map (baseinfoarea), introduction,
 * best review, best question, recent sign-ups and the community group (bbsgrouparea).
 */
public class DetailInfo {
    private DetailTitleArea titlearea;
    private DetailBaseInfoArea baseinfoarea;
    private DetailDescArea descarea;
    private DetailCommentarea commentarea;
    private DetailQuestionArea questionarea;
    private DetailSignuparea signuparea;
    /**
     * The only area typed from another package, so changes to CircleHomeInfo reach this page as
     * well.
     */
    private CircleHomeInfo bbsgrouparea;

    public DetailTitleArea getTitlearea() {
        return this.titlearea;
    }

    public void setTitlearea(DetailTitleArea titlearea) {
        this.titlearea = titlearea;
    }

    public DetailBaseInfoArea getBaseinfoarea() {
        return this.baseinfoarea;
    }

    public void setBaseinfoarea(DetailBaseInfoArea baseinfoarea) {
        this.baseinfoarea = baseinfoarea;
    }

    public DetailDescArea getDescarea() {
        return this.descarea;
    }

    public void setDescarea(DetailDescArea descarea) {
        this.descarea = descarea;
    }

    public DetailCommentarea getCommentarea() {
        return this.commentarea;
    }

    public void setCommentarea(DetailCommentarea commentarea) {
        this.commentarea = commentarea;
    }

    public DetailQuestionArea getQuestionarea() {
        return this.questionarea;
    }

    public void setQuestionarea(DetailQuestionArea questionarea) {
        this.questionarea = questionarea;
    }

    public DetailSignuparea getSignuparea() {
        return this.signuparea;
    }

    public void setSignuparea(DetailSignuparea signuparea) {
        this.signuparea = signuparea;
    }

    public CircleHomeInfo getBbsgrouparea() {
        return this.bbsgrouparea;
    }

    public void setBbsgrouparea(CircleHomeInfo bbsgrouparea) {
        this.bbsgrouparea = bbsgrouparea;
    }
}
