/*
 * Network model that saves a sign, typed to produce SignAdd from a BaseRequest. DriveFundActivity
 * loads it with SignRequest and SignAddCallback.
 */
package com.quameto.ui.activitys.drivefund;

import android.content.Context;

import com.quameto.common.data.request.BaseRequest;
import com.quameto.common.data.SimpleNetWorkModel;
import com.quameto.bean.sign.SignAdd;

/**
 * 保存签到信息
 * @see DriveFundActivity
 * */
class SignAddModel extends SimpleNetWorkModel<SignAdd, BaseRequest>{

    final DriveFundActivity activity;

    SignAddModel(DriveFundActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected Class getResponseClass() {
        // SignAddResponse, the ApiBase wrapper around SignAdd, is the response type given to
        // SimpleNetWorkModel.
        return SignAddResponse.class;
    }
}
