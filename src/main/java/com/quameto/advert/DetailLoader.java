/*
 * A loader built on SimpleNetWorkModel whose only override names ApiDetail as the response class;
 * all request handling comes from the superclass.
 */
package com.quameto.advert;

import android.content.Context;

import com.quameto.bean.detail.ApiDetail;
import com.quameto.bean.detail.Detail;
import com.quameto.common.data.SimpleNetWorkModel;
import com.quameto.common.data.request.DetailParams;

public class DetailLoader extends SimpleNetWorkModel<Detail,DetailParams> {
    public DetailLoader(Context context) {
        super(context);
    }

    @Override
    protected Class getResponseClass() {
        return ApiDetail.class;
    }
}
