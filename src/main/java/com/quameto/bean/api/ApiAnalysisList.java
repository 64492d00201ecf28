package com.quameto.bean.api;

import com.quameto.bean.ExamAnalysisList;

/**
 * Answer of exam/analysis: one page of the analyses users posted for a question.
 */
public class ApiAnalysisList extends ApiBase<ExamAnalysisList> {
}
