/*
 * Network model for loading a neighbouring week. Its only override names SignWeekApi as the
 * response class, so WeekCallback receives a parsed SignWeek.
 */
package com.quameto.ui.activitys.cargift;

import android.content.Context;

import com.quameto.bean.sign.SignWeek;
import com.quameto.common.data.SimpleNetWorkModel;
import com.quameto.common.data.request.BaseRequest;

class WeekModel extends SimpleNetWorkModel<SignWeek, BaseRequest> {
    final SignActivity activity;

    WeekModel(SignActivity signActivity, Context context) {
        super(context);
        this.activity = signActivity;
    }

    @Override
    protected Class getResponseClass() {
        return SignWeekApi.class;
    }
}
