// Stand-in for the Xiaomi push SDK's MiPushClient: there is no push service here, so registration,
// alias and notification calls are no-ops that log.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.util.Log;

public class MiPushClient {

    private static final String TAG = "MiPushClient";

    private MiPushClient() {
    }

    public static void registerPush(Context context, String appId, String appKey) {
        Log.i(TAG, "registerPush ignored (no push service), appId set: " + (appId != null && appId.length() > 0));
    }

    public static void unregisterPush(Context context) {
        Log.i(TAG, "unregisterPush ignored (no push service)");
    }

    public static void setAlias(Context context, String alias, String category) {
        Log.i(TAG, "setAlias ignored (no push service)");
    }

    public static void clearNotification(Context context) {
        Log.i(TAG, "clearNotification ignored (no push service)");
    }
}
