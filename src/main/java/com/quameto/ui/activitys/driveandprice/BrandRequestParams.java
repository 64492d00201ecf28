/*
 * Request parameters for the brand list. The constructor fixes the tail URL to "brand", and
 * buildParams returns an empty map, so no parameters are added to that path.
 */
package com.quameto.ui.activitys.driveandprice;

import java.util.Collections;
import java.util.Map;

import com.quameto.common.data.request.ParamUrlRequest;

/**
 * 品牌请求参数
 * @see SelectCarBrand
 */
final class BrandRequestParams extends ParamUrlRequest {
    final SelectCarBrand selectBrand;

    public BrandRequestParams(SelectCarBrand selectBrand) {
        this.selectBrand = selectBrand;
        setTailUrl("brand");
    }

    @Override
    protected Map<String, String> buildParams() {
        return Collections.emptyMap();
    }
}
