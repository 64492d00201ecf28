package com.quameto.bean;

import java.util.List;

/**
 * One row of the VIP classification practice: the type's title, its icon and its knowledge points
 * (TypeQuestions.TypeEntity.SubjectTypeEntity).
 */
public class ClassficationExerciseData {

    private String title;
    private int resId;
    private List subjectTypeEntities;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public List getSubjectTypeEntities() {
        return subjectTypeEntities;
    }

    public void setSubjectTypeEntities(List subjectTypeEntities) {
        this.subjectTypeEntities = subjectTypeEntities;
    }
}
