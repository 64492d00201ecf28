// Stand-in for the wuba commons library's DeviceUtils: device facts for the app's report parameters
// (ids, MAC, network type, screen, model, carrier), read from Build, Settings.Secure, WifiManager,
// ConnectivityManager and TelephonyManager with empty-string fallbacks.
package com.wuba.android.lib.commons;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

public class DeviceUtils {

    private DeviceUtils() {
    }

    public static String getChannel(Context context) {
        return DeviceUtil.getChannel(context);
    }

    public static String getVersionName(Context context) {
        return DeviceUtil.getVersionName(context);
    }

    public static String getImei(Context context) {
        return DeviceUtil.getImei(context);
    }

    public static String getAndroidId(Context context) {
        return context == null ? "" : DeviceUtil.getAndroidId(context);
    }

    public static String getMacAddress(Context context) {
        if (context == null) {
            return "";
        }
        try {
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wm == null ? null : wm.getConnectionInfo();
            String mac = info == null ? null : info.getMacAddress();
            return mac == null ? "" : mac;
        } catch (Exception e) {
            return "";
        }
    }

    /** "wifi", the mobile subtype name (e.g. "LTE"), "mobile", "other" or "none". */
    public static String getNetworkType(Context context) {
        if (context == null) {
            return "none";
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return "none";
            }
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return "wifi";
            }
            if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                String sub = info.getSubtypeName();
                return sub == null || sub.length() == 0 ? "mobile" : sub;
            }
            return "other";
        } catch (Exception e) {
            return "none";
        }
    }

    public static float getDensity(Context context) {
        return DeviceUtil.metrics(context).density;
    }

    public static int getScreenWidth(Context context) {
        return DeviceUtil.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return DeviceUtil.getScreenHeight(context);
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    /** The network operator name; needs CommonsInitializer.init to have run, else "". */
    public static String getCarrierName() {
        Context context = CommonsInitializer.getContext();
        if (context == null) {
            return "";
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String name = tm == null ? null : tm.getNetworkOperatorName();
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }
}
