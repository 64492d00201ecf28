/*
 * Loads car model content. load hands the request, the CarModelContent class and the base model's
 * load type to ApiClient, and CarModelCallback turns the reply into finishUpdate or onError.
 */
package com.quameto.common.data.request;

import android.content.Context;

import com.quameto.bean.CarModelContent;
import com.quameto.util.data.DataCallback;
import com.quameto.common.data.SimpleNetWorkModel;
import com.quameto.dao.ApiClient;

public class CarModelRequest extends SimpleNetWorkModel<CarModelContent, BaseRequest> {

    /**
     * Kept here because load needs it for ApiClient.getInstance.
     */
    private Context context;

    public CarModelRequest(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected Class getResponseClass() {
        return CarModelContent.class;
    }

    @Override
    public void load(BaseRequest dataRequest, DataCallback<CarModelContent> callback) {

        ApiClient.getInstance(context).requestApiWithParams(dataRequest, getResponseClass(), new CarModelCallback(this, callback),
                getLoadType());

    }

}
