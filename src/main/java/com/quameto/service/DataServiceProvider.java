/*
 * Returns one shared DataService, built on the first call from the context given then; later calls
 * ignore their context.
 */
package com.quameto.service;

import android.content.Context;

import com.quameto.common.data.DataService;
import com.quameto.common.data.impl.service.DataServiceImpl;

public class DataServiceProvider {
    private static DataService instance = null;

    public static DataService getInstance(Context context) {
        if (null == instance) {
            instance = new DataServiceImpl(context);
        }
        return instance;
    }
}
