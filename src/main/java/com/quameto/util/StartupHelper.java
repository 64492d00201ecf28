package com.quameto.util;

import android.app.Activity;
import android.util.DisplayMetrics;

import com.quameto.dao.database.UserPrefs;

/**
 * Work done once per app start, from the launcher screen.
 */
public class StartupHelper {

    private StartupHelper() {
    }

    /**
     * Counts this start (per app version; the home screen treats count 1 as the first start of a
     * version) and stores the screen size in pixels, which the ad requests send.
     */
    public static void init(Activity activity) {
        UserPrefs.incrementAppOpenCount(activity);
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        UserPrefs.setDeviceScreenWidth(activity, metrics.widthPixels);
        UserPrefs.setDeviceScreenHeight(activity, metrics.heightPixels);
    }
}
