/*
 * Network model for an exam analysis list. It extends SimpleNetWorkModel with an ExamAnalysisList
 * result and a BaseRequest, and keeps the AnalysisList passed to its constructor.
 */
package com.quameto.ui.activitys.exercise;

import android.content.Context;

import com.quameto.bean.ExamAnalysisList;
import com.quameto.bean.api.ApiAnalysisList;
import com.quameto.common.data.SimpleNetWorkModel;
import com.quameto.common.data.request.BaseRequest;

class AnalysisListLoader extends SimpleNetWorkModel<ExamAnalysisList, BaseRequest> {
    final AnalysisList analysisList;

    AnalysisListLoader(AnalysisList analysisList, Context context) {
        super(context);

        this.analysisList = analysisList;
    }

    /**
     * Tells the base model to parse responses as ApiAnalysisList, not as the ExamAnalysisList type
     * argument.
     */
    @Override
    protected Class getResponseClass() {
        return ApiAnalysisList.class;
    }
}
