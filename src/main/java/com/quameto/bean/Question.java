package com.quameto.bean;

/**
 * One question of the local bank (table web_note, joined with the user's answers and collection).
 * type: 1 true/false (answerTrue "1" = true), 2 single choice, 3 multiple choice; answers are
 * strings of option numbers ("1".."7", e.g. "134"). my_answer is the answer given now, last_answer
 * the one stored from an earlier session, multiChoiceanswer the options ticked before a
 * multiple-choice answer is committed. sinaImg and videoUrl are asset paths.
 */
public class Question {
    public int id;
    public int type;
    public String question;
    public String an1;
    public String an2;
    public String an3;
    public String an4;
    public String an5;
    public String an6;
    public String an7;
    public String answerTrue;
    public String explain;
    public String bestAnswerId;
    public String sinaImg;
    public String videoUrl;
    public int diff_degree;
    public int score;
    public String chapterName;

    public String my_answer;
    public String last_answer;
    public String multiChoiceanswer;
    /** Shown in the wrong-question list (answered wrong, not yet cleared). */
    public boolean is_show_in_wrong;
    public boolean collect;
    /** 0 when the answer record changed and still has to be uploaded. */
    public int upload_flag;
    /** The explanation is open on the question page. */
    public boolean explainshow;
    /** Header id of the chapter group in the sticky answer grid. */
    public long headerId;

    /** The analyses loaded for this question, kept so they are not fetched again. */
    private ExamAnalysisList mAnalysisInfo;

    /**
     * True when an answer was given and it differs from the right one.
     */
    public boolean isWrong() {
        return my_answer != null && my_answer.length() > 0 && !my_answer.equals(answerTrue);
    }

    /**
     * True when the given answer is the right one.
     */
    public boolean isRight() {
        return my_answer != null && my_answer.length() > 0 && my_answer.equals(answerTrue);
    }

    public ExamAnalysisList getmAnalysisInfo() {
        return this.mAnalysisInfo;
    }

    public void setmAnalysisInfo(ExamAnalysisList mAnalysisInfo) {
        this.mAnalysisInfo = mAnalysisInfo;
    }
}
