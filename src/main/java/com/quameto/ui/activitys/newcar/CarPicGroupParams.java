/*
 * Request for the picture-group call. buildParams returns the immutable empty map, so this class
 * adds no query values, and the held activity is not read here.
 */
package com.quameto.ui.activitys.newcar;

import com.quameto.common.data.request.ParamUrlRequest;

import java.util.Collections;
import java.util.Map;

class CarPicGroupParams extends ParamUrlRequest {
    final CarPicGroupActivity activity;

    CarPicGroupParams(CarPicGroupActivity carpicgroupactivity) {
        super();
        activity = carpicgroupactivity;
    }

    @Override
    protected Map<String, String> buildParams() {
        return Collections.emptyMap();
    }
}
