/*
 * Holds one question and its answer as strings plus an id, with a plain getter and setter for
 * every field and a toString.
 */
package com.quameto.bean.detail;

public class QuestionInfo {
    /**
     * id is a long and defaults to 0 when never set.
     */
    private long id;
    private String answername;
    /**
     * asktime and answertime are kept as strings; nothing here parses or checks their format.
     */
    private String asktime;
    private String answertime;
    private String answer;
    private String askname;
    /**
     * The field is spelled qusetion, and the getter, setter and toString use that same spelling.
     */
    private String qusetion;

    public String getAnswer() {
        return answer;
    }

    public String getAnswername() {
        return answername;
    }

    public String getAnswertime() {
        return answertime;
    }

    public String getAskname() {
        return askname;
    }

    public String getAsktime() {
        return asktime;
    }

    public long getId() {
        return id;
    }

    public String getQusetion() {
        return qusetion;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setAnswername(String answername) {
        this.answername = answername;
    }

    public void setAnswertime(String answertime) {
        this.answertime = answertime;
    }

    public void setAskname(String askname) {
        this.askname = askname;
    }

    public void setAsktime(String asktime) {
        this.asktime = asktime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setQusetion(String qusetion) {
        this.qusetion = qusetion;
    }

    @Override
    public String toString() {
        // Lists the six string fields in declaration order and leaves out id; a null field prints
        // as the text null inside the quotes, for example answer='null'.
        return "QuestionInfo{" +
                "answername='" + answername + '\'' +
                ", asktime='" + asktime + '\'' +
                ", answertime='" + answertime + '\'' +
                ", answer='" + answer + '\'' +
                ", askname='" + askname + '\'' +
                ", qusetion='" + qusetion + '\'' +
                '}';
    }
}
