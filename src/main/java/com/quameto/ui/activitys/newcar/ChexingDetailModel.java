/*
 * Network model that loads a ChexingDetailList and names ApiChexingDetail as its response class.
 * Unlike the other models here, its request type is BaseRequest.
 */
package com.quameto.ui.activitys.newcar;

import android.content.Context;

import com.quameto.bean.newcar.ApiChexingDetail;
import com.quameto.bean.newcar.ChexingDetailList;
import com.quameto.common.data.SimpleNetWorkModel;
import com.quameto.common.data.request.BaseRequest;

class ChexingDetailModel extends SimpleNetWorkModel<ChexingDetailList, BaseRequest> {
    final ChexingDetailActivity activity;

    ChexingDetailModel(ChexingDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected Class getResponseClass() {
        return ApiChexingDetail.class;
    }
}
