/*
 * Network model for the check-in request. Its only override names SignAddApi as the response
 * class, so the callback receives a parsed SignAdd.
 */
package com.quameto.ui.activitys.cargift;

import android.content.Context;

import com.quameto.bean.sign.SignAdd;
import com.quameto.common.data.SimpleNetWorkModel;
import com.quameto.common.data.request.BaseRequest;

class SignAddModel extends SimpleNetWorkModel<SignAdd, BaseRequest> {
    final SignActivity activity;

    SignAddModel(SignActivity signActivity, Context context) {
        super(context);
        this.activity = signActivity;
    }

    @Override
    protected Class getResponseClass() {
        return SignAddApi.class;
    }
}
