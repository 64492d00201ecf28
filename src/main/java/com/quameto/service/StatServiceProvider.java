/*
 * Returns one shared StatService, built on the first call from the context given then; later calls
 * ignore their context.
 */
package com.quameto.service;

import android.content.Context;

import com.quameto.common.data.StatService;
import com.quameto.common.data.impl.service.StatServiceImpl;

public class StatServiceProvider {
    private static StatService instance = null;

    public static StatService getInstance(Context context) {
        if (null == instance) {
            instance = new StatServiceImpl(context);
        }
        return instance;
    }
}
