package com.quameto.ui.activitys.exercise;

import com.quameto.common.data.request.BaseRequest;

import java.util.HashMap;
import java.util.Map;

class AnalysisParamsRequest extends BaseRequest {
    final AnalysisList analysisList;

    AnalysisParamsRequest(AnalysisList analysisList) {
        this.analysisList = analysisList;
    }

    @Override
    protected Map<String, String> buildParams() {
        // Values are sent as strings, e.g. pageindex 2 becomes "2". Page size is fixed at 10.
        HashMap hashMap = new HashMap();
        hashMap.put("id", "" + this.analysisList.mId);
        hashMap.put("pageindex", "" + this.analysisList.pageindex);
        hashMap.put("pagesize", "10");
        return hashMap;
    }
}
