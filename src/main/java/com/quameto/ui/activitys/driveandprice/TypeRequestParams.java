/*
 * Car-type request parameters. The constructor stores the SelectCarType reference without setting
 * a tail URL, and buildParams contributes an empty parameter map.
 */
package com.quameto.ui.activitys.driveandprice;

import java.util.Collections;
import java.util.Map;

import com.quameto.common.data.request.ParamUrlRequest;

/**
 * 车型请求参数
 * @see SelectCarType
 */
class TypeRequestParams extends ParamUrlRequest {

    /** One-way ref to originating Object*/
    final SelectCarType selectType;

    TypeRequestParams(SelectCarType selectType) {
        this.selectType = selectType;
    }

    @Override
    protected Map<String, String> buildParams() {
        return Collections.emptyMap();
    }
}
