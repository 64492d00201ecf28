// Stand-in for the wuba commons library's Logger: debug lines to android.util.Log while CommonsConfig.enabled.
package com.wuba.android.lib.commons;

import android.util.Log;

public class Logger {

    private Logger() {
    }

    public static void d(String tag, String msg) {
        if (CommonsConfig.enabled) {
            Log.d(tag, String.valueOf(msg));
        }
    }
}
