/*
 * Unlike DriverNewsModelFactory, nothing is cached here: each create call builds a new
 * CarModelRequest, which itself serves as the car-model NetWorkModel.
 */
package com.quameto.common.data.impl;

import android.content.Context;

import com.quameto.bean.CarModelContent;
import com.quameto.common.data.NetWorkModel;
import com.quameto.common.data.request.BaseRequest;
import com.quameto.common.data.request.CarModelRequest;

/**
 * Creates the model of the car-model pages (thirdplat/loadcarmodels).
 */
public class NetWorkModelFactory {

    private NetWorkModelFactory() {
    }

    public static NetWorkModel<CarModelContent, BaseRequest> create(Context context) {
        // The given context is passed on as is, not swapped for the application context.
        return new CarModelRequest(context);
    }
}
