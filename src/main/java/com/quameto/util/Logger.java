package com.quameto.util;

import android.util.Log;

/**
 * The app's log lines, written to android.util.Log. Debug and info lines are written only while
 * {@link #enabled} is on; warnings and errors always.
 */
public class Logger {

    /** Switches debug and info output; on by default. */
    public static volatile boolean enabled = true;

    private Logger() {
    }

    public static void debug(String tag, String msg) {
        if (enabled) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void info(String tag, String msg) {
        if (enabled) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }
}
