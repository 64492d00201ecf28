/*
 * Network model behind a brand selection in CarTypeFragment: onBrandClick loads it with an
 * EmptyBrandParams whose tail URL names the brand, and responses are parsed as ApiCarBrandRight.
 */
package com.quameto.ui.fragment.newcar;

import android.content.Context;

import com.quameto.bean.newcar.ApiCarBrandRight;
import com.quameto.bean.newcar.CarBrandRight;
import com.quameto.common.data.SimpleNetWorkModel;
import com.quameto.common.data.request.BaseRequest;

class BrandRightNetWork extends SimpleNetWorkModel<CarBrandRight, BaseRequest> {

    final CarTypeFragment carTypeFragment;

    BrandRightNetWork(CarTypeFragment carTypeFragment1, Context context) {
        super(context);
        carTypeFragment = carTypeFragment1;
    }

    @Override
    protected Class getResponseClass() {
        // This is the class the base model is told to parse brand-line responses into.
        return ApiCarBrandRight.class;
    }
}
