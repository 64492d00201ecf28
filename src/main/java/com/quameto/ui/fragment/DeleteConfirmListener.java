package com.quameto.ui.fragment;

import android.content.Context;

import com.quameto.bean.api.ApiBase;
import com.quameto.common.data.SimpleNetWorkModel;
import com.quameto.common.data.request.BaseRequest;

import java.util.Map;

/**
 * Loads the home exam tab's ad info (api/guanggao/...): a flat map of texts and links; an empty
 * map means there is no ad.
 */
class DeleteConfirmListener extends SimpleNetWorkModel<Map<String, String>, BaseRequest> {

    final HomeExamFragment fragment;

    DeleteConfirmListener(HomeExamFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    protected Class getResponseClass() {
        return ApiBase.class;
    }
}
