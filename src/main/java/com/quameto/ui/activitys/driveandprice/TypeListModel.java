/*
 * Network model for car-type data, typed to produce ChexiDetailList from a ParamUrlRequest. It
 * keeps the SelectCarType screen that created it.
 */
package com.quameto.ui.activitys.driveandprice;

import android.content.Context;

import com.quameto.common.data.request.ParamUrlRequest;
import com.quameto.bean.newcar.ApiChexiDetail;
import com.quameto.bean.newcar.ChexiDetailList;
import com.quameto.common.data.SimpleNetWorkModel;

/**
 * 对应的车型数据的请求与解析
 * @see SelectCarType
 */
class TypeListModel extends SimpleNetWorkModel<ChexiDetailList, ParamUrlRequest> {

    TypeListModel(SelectCarType selectType, Context context) {
        super(context);
        this.selectType = selectType;
    }

    /** Originating UI Object*/
    final SelectCarType selectType;
    @Override
    protected Class getResponseClass() {
        // The response is read as the ApiChexiDetail wrapper rather than ChexiDetailList itself,
        // and getResponseClass gives that type to SimpleNetWorkModel.
        return ApiChexiDetail.class;
    }
}
