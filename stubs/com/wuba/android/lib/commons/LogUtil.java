// Stand-in for the wuba commons library's LogUtil: debug lines to android.util.Log while CommonsConfig.enabled.
package com.wuba.android.lib.commons;

import android.util.Log;

public class LogUtil {

    private LogUtil() {
    }

    public static void debug(String tag, String msg) {
        if (CommonsConfig.enabled) {
            Log.d(tag, String.valueOf(msg));
        }
    }
}
