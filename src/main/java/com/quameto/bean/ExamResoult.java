package com.quameto.bean;

/**
 * One finished mock exam (table exam_result): its id, score, time used (s), when it was taken
 * (add_time, ms), the label earned (result_name) and the name the user took it under; right_count of
 * question_count questions were answered right (question_count 0 for results without the
 * per-question record).
 */
public class ExamResoult {
    public int id;
    public int score;
    public int use_time;
    public long add_time;
    public String user_name;
    public String result_name;
    public int question_count;
    public int right_count;
}
