/*
 * Network model that fetches CarGift data through a CarGiftIndexRequest and names CarGiftResponse
 * as its response class; the activity reference is only stored.
 */
package com.quameto.ui.activitys.cargift;

import android.content.Context;

import com.quameto.bean.CarGift;
import com.quameto.common.data.SimpleNetWorkModel;

class CarGiftLoader extends SimpleNetWorkModel<CarGift, CarGiftIndexRequest> {

    final CarGiftActivity activity;

    CarGiftLoader(CarGiftActivity carGiftActivity, Context context) {
        super(context);
        activity = carGiftActivity;
    }

    @Override
    protected Class getResponseClass() {
        return CarGiftResponse.class;
    }
}
