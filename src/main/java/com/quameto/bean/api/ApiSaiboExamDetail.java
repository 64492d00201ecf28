package com.quameto.bean.api;

/**
 * One exam of a student: the subject name (course), the score and whether it passed (ispass, any
 * non-zero value).
 */
public class ApiSaiboExamDetail {
    public String course;
    public int score;
    public int ispass;
}
