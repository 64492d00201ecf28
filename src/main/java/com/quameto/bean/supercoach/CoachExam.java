/*
 * Wraps a list of CoachExam$ExamListEntity rows, which is null until assigned.
 */
package com.quameto.bean.supercoach;

import java.io.Serializable;
import java.util.List;

public class CoachExam implements Serializable {
    public List<CoachExam$ExamListEntity> examList;

}
