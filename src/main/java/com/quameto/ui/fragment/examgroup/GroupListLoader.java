/*
 * Network model for GroupListFragment that parses responses as ApiNewCircleInfo to yield
 * NewCircleInfo for paged requests.
 */
package com.quameto.ui.fragment.examgroup;

import android.content.Context;

import com.quameto.bean.examgroup.ApiNewCircleInfo;
import com.quameto.bean.examgroup.NewCircleInfo;
import com.quameto.common.data.SimpleNetWorkModel;
import com.quameto.common.data.request.PagedBaseRequest;

class GroupListLoader extends SimpleNetWorkModel<NewCircleInfo, PagedBaseRequest> {
    final GroupListFragment fragment;

    GroupListLoader(GroupListFragment outerInstance, Context context) {
        super(context);
        this.fragment = outerInstance;
    }

    @Override
    protected Class getResponseClass() {
        return ApiNewCircleInfo.class;
    }
}
