package com.quameto.common.data.impl.service;

import android.content.Context;

import com.quameto.common.data.StatService;

/**
 * The app's statistics service, without operations so far
 * (service.StatServiceProvider keeps the one instance).
 */
public class StatServiceImpl implements StatService {

    public StatServiceImpl(Context context) {
    }
}
