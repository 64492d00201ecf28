/*
 * Network model for SignWeek data, driven by a SignIndexRequest, that names SignWeekApi as its
 * response class; the activity reference is only stored.
 */
package com.quameto.ui.activitys.cargift;

import android.content.Context;

import com.quameto.bean.sign.SignWeek;
import com.quameto.common.data.SimpleNetWorkModel;

class SignWeekLoader extends SimpleNetWorkModel<SignWeek, SignIndexRequest> {

    final SignActivity activity;

    SignWeekLoader(SignActivity signActivity, Context context) {
        super(context);
        activity = signActivity;
    }

    @Override
    protected Class getResponseClass() {
        return SignWeekApi.class;
    }

}
