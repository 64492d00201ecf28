/*
 * Network model for the apply fragment with BaoGuoRenList as its result type. Its only override
 * names ApiBaoGuoRenList as the class the response is read into.
 */
package com.quameto.ui.fragment;

import android.content.Context;

import com.quameto.bean.BaoGuoRenList;
import com.quameto.bean.api.ApiBaoGuoRenList;
import com.quameto.common.data.SimpleNetWorkModel;
import com.quameto.common.data.request.BaseRequest;

class BaoGaoResultListTask extends SimpleNetWorkModel<BaoGuoRenList, BaseRequest> {
    final BaoGaoResultApplyFragment fragment;

    BaoGaoResultListTask(BaoGaoResultApplyFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    protected Class getResponseClass() {
        return ApiBaoGuoRenList.class;
    }

    }
