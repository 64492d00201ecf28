// Stand-in for the wuba commons library's ScreenUtils: screen size in pixels from DisplayMetrics.
package com.wuba.android.lib.commons;

import android.content.Context;

public class ScreenUtils {

    private ScreenUtils() {
    }

    public static int getScreenWidth(Context context) {
        return DeviceUtil.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return DeviceUtil.getScreenHeight(context);
    }
}
