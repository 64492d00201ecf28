/*
 * Network model for SignAdd data that accepts any BaseRequest and names SignAddResponse as its
 * response class; the activity reference is only stored.
 */
package com.quameto.ui.activitys.cargift;

import android.content.Context;

import com.quameto.bean.sign.SignAdd;
import com.quameto.common.data.SimpleNetWorkModel;
import com.quameto.common.data.request.BaseRequest;

class SignAddLoader extends SimpleNetWorkModel<SignAdd, BaseRequest> {

    final CarGiftActivity activity;

    SignAddLoader(CarGiftActivity actionActivity, Context context) {
        super(context);
        activity = actionActivity;
    }

    @Override
    protected Class getResponseClass() {
        return SignAddResponse.class;
    }

}
