package com.quameto.ui.activitys.exercise;

import android.content.Context;

import com.quameto.bean.api.ApiBase;
import com.quameto.common.data.SimpleNetWorkModel;
import com.quameto.common.data.request.BaseRequest;

/**
 * Network model for the analysis screen; responses are parsed into ApiBase, as getResponseClass
 * reports.
 */
class AnalysisApiRequest extends SimpleNetWorkModel<ApiBase, BaseRequest> {
    final AnalysisList analysisList;

    AnalysisApiRequest(AnalysisList analysisList, Context context) {
        super(context);
        this.analysisList = analysisList;
    }

    @Override
    protected Class getResponseClass() {
        return ApiBase.class;
    }
}
