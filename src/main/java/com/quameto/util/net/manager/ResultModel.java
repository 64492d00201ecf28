package com.quameto.util.net.manager;

import android.content.Context;

import com.quameto.bean.api.ApiBase;
import com.quameto.common.data.SimpleNetWorkModel;
import com.quameto.common.data.request.RequestParams;

/**
 * A model for answers that have no ApiBase subclass of their own: the answer is parsed as ApiBase
 * and its result is read as the given data class.
 */
class ResultModel<R, P extends RequestParams> extends SimpleNetWorkModel<R, P> {

    private final Class<R> dataType;

    ResultModel(Context context, Class<R> dataType) {
        super(context);
        this.dataType = dataType;
    }

    @Override
    protected Class getResponseClass() {
        return ApiBase.class;
    }

    @Override
    protected Class<?> getDataType() {
        return dataType;
    }
}
