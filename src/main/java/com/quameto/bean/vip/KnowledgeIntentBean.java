package com.quameto.bean.vip;

import java.io.Serializable;

/**
 * The knowledge point handed to KnowledgePointActivity: its title, its text and its questions as
 * comma-separated ids.
 */
public class KnowledgeIntentBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String questionMark;
    private String title;
    private String content;

    public String getQuestionMark() {
        return questionMark;
    }

    public void setQuestionMark(String questionMark) {
        this.questionMark = questionMark;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
