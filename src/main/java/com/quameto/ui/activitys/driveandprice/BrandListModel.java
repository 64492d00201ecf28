/*
 * Network model for the brand list, typed to produce CarBrand data from a ParamUrlRequest. It
 * keeps a reference to the SelectCarBrand screen that created it.
 */
package com.quameto.ui.activitys.driveandprice;

import android.content.Context;

import com.quameto.common.data.request.ParamUrlRequest;
import com.quameto.bean.newcar.ApiBrandList;
import com.quameto.bean.newcar.CarBrand;
import com.quameto.common.data.SimpleNetWorkModel;

/**
 * 品牌数据的请求与解析
 * @see SelectCarBrand
 */
class BrandListModel extends SimpleNetWorkModel<CarBrand, ParamUrlRequest> {

    final SelectCarBrand selectBrand;

    BrandListModel(SelectCarBrand selectBrand, Context context) {
        super(context);
        this.selectBrand = selectBrand;
    }

    @Override
    protected Class getResponseClass() {
        // The ApiBrandList wrapper, not CarBrand itself, is the response type handed to
        // SimpleNetWorkModel.
        return ApiBrandList.class;
    }
}
