/*
 * Network model with no parameters and a TaskResult result type that names ApiBase as its response
 * class and keeps the ExamAnalysisItemView that created it.
 */
package com.quameto.ui.views;

import android.content.Context;

import com.quameto.bean.api.ApiBase;
import com.quameto.common.data.SimpleNetWorkModel;
import com.quameto.common.data.request.TaskResult;

class ExamAnalysisTask extends SimpleNetWorkModel<Void, TaskResult> {
    final ExamAnalysisItemView owner;

    ExamAnalysisTask(ExamAnalysisItemView view, Context ctx) {
        super(ctx);
        this.owner = view;
    }

    @Override
    protected Class getResponseClass() {
        return ApiBase.class;
    }
}
