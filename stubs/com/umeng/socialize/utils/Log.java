// Stand-in for the Umeng social SDK's utils.Log: forwards to android.util.Log.
package com.umeng.socialize.utils;

public class Log {

    private Log() {
    }

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, String.valueOf(msg));
    }
}
