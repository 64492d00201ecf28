/*
 * Network model for GroupArgueFragment whose one override names ApiArgueInfo as the class
 * responses are parsed into, yielding TopicInfo for paged requests.
 */
package com.quameto.ui.fragment.examgroup;

import android.content.Context;

import com.quameto.bean.examgroup.ApiArgueInfo;
import com.quameto.bean.examgroup.TopicInfo;
import com.quameto.common.data.SimpleNetWorkModel;
import com.quameto.common.data.request.PagedBaseRequest;

class GroupArgueLoader extends SimpleNetWorkModel<TopicInfo,PagedBaseRequest>{
    final GroupArgueFragment fragment;

    GroupArgueLoader(GroupArgueFragment outerInstance, Context context) {
        super(context);
        this.fragment = outerInstance;
    }

    @Override
    protected Class getResponseClass() {
        return ApiArgueInfo.class;
    }
}
