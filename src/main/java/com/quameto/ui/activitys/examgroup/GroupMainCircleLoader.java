/*
 * Network model that loads circle-group data for GroupMainNewActivity; getResponseClass supplies
 * ApiCircleGroupInfo to SimpleNetWorkModel as the response class, while the type argument names
 * CircleGroupInfo.
 */
package com.quameto.ui.activitys.examgroup;

import android.content.Context;

import com.quameto.bean.examgroup.ApiCircleGroupInfo;
import com.quameto.bean.examgroup.CircleGroupInfo;
import com.quameto.common.data.SimpleNetWorkModel;
import com.quameto.common.data.request.BaseRequest;

class GroupMainCircleLoader extends SimpleNetWorkModel<CircleGroupInfo, BaseRequest> {

    final GroupMainNewActivity activity;

    GroupMainCircleLoader(GroupMainNewActivity activity,Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected Class getResponseClass() {
        return ApiCircleGroupInfo.class;
    }
}
