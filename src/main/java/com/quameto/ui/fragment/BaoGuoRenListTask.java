/*
 * Network model for the exam fragment with ApiBaoGuoRenList as the response class and
 * BaoGuoRenList as the result. This is the same pairing the apply fragment's list task uses.
 */
package com.quameto.ui.fragment;

import android.content.Context;

import com.quameto.bean.BaoGuoRenList;
import com.quameto.bean.api.ApiBaoGuoRenList;
import com.quameto.common.data.SimpleNetWorkModel;
import com.quameto.common.data.request.BaseRequest;

class BaoGuoRenListTask extends SimpleNetWorkModel<BaoGuoRenList, BaseRequest> {
    final BaoGaoExamFragment fragment;

    BaoGuoRenListTask(BaoGaoExamFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    protected Class getResponseClass() {
        return ApiBaoGuoRenList.class;
    }
        
    }
