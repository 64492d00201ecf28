/*
 * Returns one shared LocationService, built on the first call from the context given then; later
 * calls ignore their context.
 */
package com.quameto.service;

import android.content.Context;

import com.quameto.common.data.LocationService;
import com.quameto.common.data.impl.service.LocationServiceImpl;

public class LocationServiceProvider {
    private static LocationService instance = null;

    public static LocationService getInstance(Context context) {
        if (null == instance) {
            instance = new LocationServiceImpl(context);
        }
        return instance;
    }
}
