package com.quameto.common.data.impl.service;

import android.content.Context;

import com.quameto.common.data.ConfigService;

/**
 * The app's configuration service, without operations so far
 * (service.ConfigServiceProvider keeps the one instance).
 */
public class ConfigServiceImpl implements ConfigService {

    public ConfigServiceImpl(Context context) {
    }
}
