package com.quameto.bean.supercoach;

/**
 * examTime and subject are plain strings with no format check.
 */
public class CoachExam$ExamListEntity {
    public String examTime;
    public String subject;
}
