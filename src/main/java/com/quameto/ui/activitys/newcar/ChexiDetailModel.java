/*
 * Network model for ChexiDetailActivity that names ApiChexiDetail as the response class for a
 * ChexiDetailList load. It stores the activity reference but does not use it.
 */
package com.quameto.ui.activitys.newcar;

import android.content.Context;

import com.quameto.bean.newcar.ApiChexiDetail;
import com.quameto.bean.newcar.ChexiDetailList;
import com.quameto.common.data.SimpleNetWorkModel;
import com.quameto.common.data.request.ParamUrlRequest;

class ChexiDetailModel extends SimpleNetWorkModel<ChexiDetailList, ParamUrlRequest> {
    final ChexiDetailActivity activity;

    ChexiDetailModel(ChexiDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected Class getResponseClass() {
        return ApiChexiDetail.class;
    }
}
