// Stand-in for the wuba commons library's DateUtils: the same time formatting as DateUtil.
package com.wuba.android.lib.commons;

public class DateUtils {

    private DateUtils() {
    }

    public static String format(long time, String pattern) {
        return DateUtil.format(time, pattern);
    }

    public static String format(String time, String pattern) {
        return DateUtil.format(time, pattern);
    }

    public static String formatTime(long time, String pattern) {
        return DateUtil.format(time, pattern);
    }

    public static String formatTime(String time, String pattern) {
        return DateUtil.format(time, pattern);
    }
}
