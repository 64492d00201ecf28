/*
 * Network model that fetches the car-brand list for CarTypeFragment, which creates it in
 * getNetWorkModel; each response is parsed as ApiBrandList.
 */
package com.quameto.ui.fragment.newcar;

import android.content.Context;

import com.quameto.bean.newcar.ApiBrandList;
import com.quameto.bean.newcar.CarBrand;
import com.quameto.common.data.SimpleNetWorkModel;
import com.quameto.common.data.request.ParamUrlRequest;

class BrandListNetWork extends SimpleNetWorkModel<CarBrand, ParamUrlRequest> {

    final CarTypeFragment carTypeFragment;

    BrandListNetWork(CarTypeFragment carTypeFragment1, Context context) {
        super(context);
        carTypeFragment = carTypeFragment1;
    }

    @Override
    protected Class getResponseClass() {
        // This is the class the base model is told to parse brand-list responses into.
        return ApiBrandList.class;
    }
}
