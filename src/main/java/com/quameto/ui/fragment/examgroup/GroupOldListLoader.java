/*
 * Network model for GroupOldListFragment that parses responses as ApiNewCircleInfo to yield
 * NewCircleInfo, using a plain BaseRequest rather than a paged one.
 */
package com.quameto.ui.fragment.examgroup;

import android.content.Context;

import com.quameto.bean.examgroup.ApiNewCircleInfo;
import com.quameto.bean.examgroup.NewCircleInfo;
import com.quameto.common.data.SimpleNetWorkModel;
import com.quameto.common.data.request.BaseRequest;

class GroupOldListLoader extends SimpleNetWorkModel<NewCircleInfo, BaseRequest> {
    final GroupOldListFragment fragment;

    GroupOldListLoader(GroupOldListFragment outerInstance, Context context) {
        super(context);
        this.fragment = outerInstance;
    }

    @Override
    protected Class getResponseClass() {
        return ApiNewCircleInfo.class;
    }
}
