package com.quameto.bean.detail;

import com.quameto.bean.Action;

/**
 * The Q&amp;A block of a detail page: its title, the newest question with its answer (questioninfo)
 * and the link to all questions (action, labelled moretext).
 */
public class DetailQuestionArea {
    private String title;
    private Action action;
    private String moretext;
    private QuestionInfo questioninfo;

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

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

    public QuestionInfo getQuestioninfo() {
        return this.questioninfo;
    }

    public void setQuestioninfo(QuestionInfo questioninfo) {
        this.questioninfo = questioninfo;
    }
}
