package com.quameto.common.data.impl.service;

import android.content.Context;

import com.quameto.common.data.LocationService;

/**
 * The app's location service, without operations so far
 * (service.LocationServiceProvider keeps the one instance).
 */
public class LocationServiceImpl implements LocationService {

    public LocationServiceImpl(Context context) {
    }
}
