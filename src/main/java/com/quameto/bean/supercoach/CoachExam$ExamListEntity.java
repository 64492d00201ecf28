/*
 * Both fields are Strings, so examTime is not parsed as a date here.
 */
package com.quameto.bean.supercoach;

import java.io.Serializable;

public class CoachExam$ExamListEntity implements Serializable {
    public String examTime;
    public String subject;
}
