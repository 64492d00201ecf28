// Stand-in for the wuba commons library's CommonsInitializer: remembers the application context
// for helpers that are called without one (DeviceUtils.getCarrierName).
package com.wuba.android.lib.commons;

import android.content.Context;

public class CommonsInitializer {

    private static Context appContext;

    private CommonsInitializer() {
    }

    public static void init(Context context) {
        if (context != null) {
            Context app = context.getApplicationContext();
            appContext = app != null ? app : context;
        }
    }

    /** The context given to init, or null before init. */
    static Context getContext() {
        return appContext;
    }
}
