/*
 * Fetches the hot-sale lists through SimpleNetWorkModel; getResponseClass tells the base class to
 * parse replies as ApiHotSaleCarList, and the model keeps its HotSaleFragment.
 */
package com.quameto.ui.fragment.newcar;

import android.content.Context;

import com.quameto.bean.banner.ApiHotSaleCarList;
import com.quameto.bean.newcar.HotCarType;
import com.quameto.common.data.SimpleNetWorkModel;
import com.quameto.common.data.request.BaseRequest;

/**
 * Network model of the hot-sale lists, parsed with ApiHotSaleCarList.
 */
class HotSaleNetWork extends SimpleNetWorkModel<HotCarType, BaseRequest> {
    final HotSaleFragment fragment;

    HotSaleNetWork(HotSaleFragment hotSaleFragment, Context context) {
        super(context);
        fragment = hotSaleFragment;
    }

    @Override
    protected Class getResponseClass() {
        // A raw Class, so nothing checks this type against HotCarType at compile time.
        return ApiHotSaleCarList.class;
    }
}
