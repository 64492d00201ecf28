package com.quameto.ui.activitys.exercise;

import com.quameto.common.data.request.BaseRequest;

import java.util.Collections;
import java.util.Map;

/**
 * Request that sends no query parameters; every call returns the shared immutable empty map.
 */
class EmptyParamsRequest extends BaseRequest {
    final AnalysisList analysisList;

    EmptyParamsRequest(AnalysisList analysisList) {
        this.analysisList = analysisList;
    }

    @Override
    protected Map<String, String> buildParams() {
        return Collections.EMPTY_MAP;
    }
}
