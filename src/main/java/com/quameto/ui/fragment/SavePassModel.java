package com.quameto.ui.fragment;

import android.content.Context;

import com.quameto.bean.BaoGuoRenList;
import com.quameto.bean.api.ApiBaoGuoRenList;
import com.quameto.common.data.SimpleNetWorkModel;
import com.quameto.common.data.request.BaseRequest;

/**
 * Reports the shared pass-guarantee card (/baoguo/savesurepass); the answer is the user's new
 * pass-guarantee state.
 */
class SavePassModel extends SimpleNetWorkModel<BaoGuoRenList, BaseRequest> {

    final BaoGaoShareFragment fragment;

    SavePassModel(BaoGaoShareFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    protected Class getResponseClass() {
        return ApiBaoGuoRenList.class;
    }
}
