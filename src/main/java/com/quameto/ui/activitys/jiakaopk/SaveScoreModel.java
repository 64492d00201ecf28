/*
 * Network model that PKExamActivity uses to post a finished match; it is typed to SaveScore data
 * and any BaseRequest, and it parses answers as ApiBase.
 */
package com.quameto.ui.activitys.jiakaopk;

import android.content.Context;

import com.quameto.bean.api.ApiBase;
import com.quameto.bean.jiakaopk.SaveScore;
import com.quameto.common.data.SimpleNetWorkModel;
import com.quameto.common.data.request.BaseRequest;

/**
 * Sends a finished PK match and reads the saved match back.
 */
class SaveScoreModel extends SimpleNetWorkModel<SaveScore, BaseRequest> {
    final PKExamActivity activity;

    SaveScoreModel(Context context, PKExamActivity activity) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected Class getResponseClass() {
        return ApiBase.class;
    }
}
