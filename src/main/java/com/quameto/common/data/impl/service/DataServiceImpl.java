package com.quameto.common.data.impl.service;

import android.content.Context;

import com.quameto.common.data.DataService;

/**
 * The app's data service, without operations so far
 * (service.DataServiceProvider keeps the one instance).
 */
public class DataServiceImpl implements DataService {

    public DataServiceImpl(Context context) {
    }
}
