/*
 * Series request parameters. The constructor only stores the SelectCarSeries reference and sets no
 * tail URL, and buildParams returns an empty map.
 */
package com.quameto.ui.activitys.driveandprice;

import java.util.Collections;
import java.util.Map;

import com.quameto.common.data.request.ParamUrlRequest;

/**
 * 车系请求参数
 * @see SelectCarSeries
 */
class SeriesRequestParams extends ParamUrlRequest {

    final SelectCarSeries selectSeries;

    SeriesRequestParams(SelectCarSeries selectSeries) {
        this.selectSeries = selectSeries;
    }

    @Override
    protected Map<String, String> buildParams() {
        return Collections.emptyMap();
    }
}
