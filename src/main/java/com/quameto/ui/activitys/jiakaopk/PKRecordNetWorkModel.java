/*
 * Network model of the records page, typed to PKRecord data and PKRecordParams requests; it keeps
 * its activity and parses answers as ApiBase.
 */
package com.quameto.ui.activitys.jiakaopk;

import android.content.Context;

import com.quameto.bean.api.ApiBase;
import com.quameto.bean.jiakaopk.PKRecord;
import com.quameto.common.data.SimpleNetWorkModel;

/**
 * Loads pages of the user's PK records.
 */
class PKRecordNetWorkModel extends SimpleNetWorkModel<PKRecord, PKRecordParams> {
    final PKRecordActivity activity;

    PKRecordNetWorkModel(PKRecordActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected Class getResponseClass() {
        return ApiBase.class;
    }
}
