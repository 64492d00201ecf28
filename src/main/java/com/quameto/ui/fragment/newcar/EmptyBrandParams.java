/*
 * Request with no query parameters. CarTypeFragment.onBrandClick sets its tail URL for each brand
 * before each load, so the path alone selects the data.
 */
package com.quameto.ui.fragment.newcar;

import java.util.Collections;
import java.util.Map;

import com.quameto.common.data.request.ParamUrlRequest;

class EmptyBrandParams extends ParamUrlRequest {

    final CarTypeFragment carTypeFragment;

    EmptyBrandParams(CarTypeFragment carTypeFragment1) {
        carTypeFragment = carTypeFragment1;
    }

    @Override
    protected Map<String, String> buildParams() {
        return Collections.emptyMap();
    }
}
