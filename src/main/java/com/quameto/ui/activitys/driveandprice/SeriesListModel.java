/*
 * Network model for series data, typed to produce CarBrandRight from a BaseRequest. It holds the
 * SelectCarSeries screen that created it.
 */
package com.quameto.ui.activitys.driveandprice;

import android.content.Context;

import com.quameto.common.data.request.BaseRequest;
import com.quameto.bean.newcar.ApiCarBrandRight;
import com.quameto.bean.newcar.CarBrandRight;
import com.quameto.common.data.SimpleNetWorkModel;

/**
 * 对应的车系数据的请求与解析
 * @see SelectCarSeries
 */
class SeriesListModel extends SimpleNetWorkModel<CarBrandRight, BaseRequest> {

    final SelectCarSeries selectSeries;

    SeriesListModel(SelectCarSeries selectSeries, Context context) {
        super(context);
        this.selectSeries = selectSeries;
    }

    @Override
    protected Class getResponseClass() {
        // The response arrives as the ApiCarBrandRight wrapper, which getResponseClass reports to
        // SimpleNetWorkModel.
        return ApiCarBrandRight.class;
    }
}
