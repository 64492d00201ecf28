// Stand-in for the wuba network library's NetUtils: connectivity from ConnectivityManager.
package com.wuba.android.lib.network;

import android.content.Context;

public class NetUtils {

    private NetUtils() {
    }

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }
}
