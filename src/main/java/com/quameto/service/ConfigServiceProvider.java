/*
 * Returns one shared ConfigService, built on the first call from the context given then; later
 * calls ignore their context.
 */
package com.quameto.service;

import android.content.Context;

import com.quameto.common.data.ConfigService;
import com.quameto.common.data.impl.service.ConfigServiceImpl;

public class ConfigServiceProvider {
    private static ConfigService instance = null;

    public static ConfigService getInstance(Context context) {
        if (null == instance) {
            instance = new ConfigServiceImpl(context);
        }
        return instance;
    }
}
