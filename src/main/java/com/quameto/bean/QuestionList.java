package com.quameto.bean;

import java.util.List;

/**
 * The questions of one exam round, as handed from the exam to its scoring.
 */
public class QuestionList {
    public List<Question> questions;
}
