/*
 * Network model for a PKRankRequest; it parses the answer with ApiBase and yields a PKRank to its
 * callback.
 */
package com.quameto.ui.fragment.jiakaopk;

import android.content.Context;

import com.quameto.bean.api.ApiBase;
import com.quameto.bean.jiakaopk.PKRank;
import com.quameto.common.data.SimpleNetWorkModel;

/**
 * Loads one PK ranking.
 */
class PKRankModel extends SimpleNetWorkModel<PKRank, PKRankRequest> {

    PKRankModel(Context context) {
        super(context);
    }

    @Override
    protected Class getResponseClass() {
        return ApiBase.class;
    }
}
