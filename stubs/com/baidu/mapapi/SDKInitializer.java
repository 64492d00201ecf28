// Stand-in for the Baidu map SDK's SDKInitializer: there is no map engine to start, so initialize
// is a no-op that logs.
package com.baidu.mapapi;

import android.content.Context;
import android.util.Log;

public class SDKInitializer {

    private SDKInitializer() {
    }

    public static void initialize(Context context) {
        Log.i("SDKInitializer", "map SDK not present; maps show coordinates only");
    }
}
