// Stand-in for the wuba commons library's DeviceUtil: device id (TelephonyManager, falling back to
// Settings.Secure.ANDROID_ID when the permission or the id is missing), package version, channel
// meta-data, screen size and dp conversions, read from the Android APIs.
package com.wuba.android.lib.commons;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

public class DeviceUtil {

    private static String cachedDeviceId;

    private DeviceUtil() {
    }

    /** The telephony device id when readable, else ANDROID_ID, else "". */
    public static String getImei(Context context) {
        if (cachedDeviceId != null) {
            return cachedDeviceId;
        }
        if (context == null) {
            return "";
        }
        String id = null;
        if (context.checkCallingOrSelfPermission(android.Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED) {
            try {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (tm != null) {
                    id = tm.getDeviceId();
                }
            } catch (Exception e) {
                // SecurityException on newer systems: fall back to ANDROID_ID
                id = null;
            }
        }
        if (TextUtils.isEmpty(id)) {
            id = getAndroidId(context);
        }
        if (TextUtils.isEmpty(id)) {
            return "";
        }
        cachedDeviceId = id;
        return id;
    }

    /** Same id as getImei. */
    public static String getDeviceId(Context context) {
        return getImei(context);
    }

    static String getAndroidId(Context context) {
        try {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        if (context == null) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    /** The channel from the manifest meta-data UMENG_CHANNEL (or CHANNEL); "" when none is set. */
    public static String getChannel(Context context) {
        if (context == null) {
            return "";
        }
        try {
            ApplicationInfo ai = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = ai.metaData;
            if (meta != null) {
                Object value = meta.get("UMENG_CHANNEL");
                if (value == null) {
                    value = meta.get("CHANNEL");
                }
                if (value != null) {
                    return String.valueOf(value);
                }
            }
        } catch (Exception e) {
            // no meta-data
        }
        return "";
    }

    /** One line describing the device: manufacturer|model|release|sdk|widthxheight. */
    public static String getDeviceInfo(Context context) {
        StringBuilder sb = new StringBuilder();
        sb.append(Build.MANUFACTURER).append('|').append(Build.MODEL).append('|')
                .append(Build.VERSION.RELEASE).append('|').append(Build.VERSION.SDK_INT);
        if (context != null) {
            sb.append('|').append(getScreenWidth(context)).append('x').append(getScreenHeight(context));
        }
        return sb.toString();
    }

    /** The user code already stored by the app (prefs "user_info", key "user_code"), or "". */
    public static String getUserCode(Context context) {
        if (context == null) {
            return "";
        }
        return context.getSharedPreferences("user_info", Context.MODE_PRIVATE).getString("user_code", "");
    }

    /** The title already stored by the app (prefs "user_info", key "title"), else the app label. */
    public static String getTitle(Context context) {
        if (context == null) {
            return "";
        }
        String title = context.getSharedPreferences("user_info", Context.MODE_PRIVATE).getString("title", null);
        if (title != null) {
            return title;
        }
        CharSequence label = context.getApplicationInfo().loadLabel(context.getPackageManager());
        return label == null ? "" : label.toString();
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * metrics(context).density + 0.5f);
    }

    public static int dipToPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    static DisplayMetrics metrics(Context context) {
        if (context == null) {
            return android.content.res.Resources.getSystem().getDisplayMetrics();
        }
        return context.getResources().getDisplayMetrics();
    }
}
