// Stand-in for the wuba commons library's DateUtil: formats times with SimpleDateFormat in the
// device time zone, and gives the current year and month.
package com.wuba.android.lib.commons;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /** Values below this are taken as seconds since the epoch, larger ones as milliseconds. */
    private static final long SECONDS_LIMIT = 100000000000L;

    private DateUtil() {
    }

    /** The current time in the given pattern. */
    public static String format(String pattern) {
        return format(new Date(), pattern);
    }

    /** time is epoch seconds or milliseconds (see SECONDS_LIMIT). */
    public static String format(long time, String pattern) {
        long millis = Math.abs(time) < SECONDS_LIMIT ? time * 1000L : time;
        return format(new Date(millis), pattern);
    }

    /**
     * time is a number of epoch seconds or milliseconds, or a "yyyy-MM-dd HH:mm:ss" /
     * "yyyy-MM-dd" date; any other text is returned unchanged ("" for null).
     */
    public static String format(String time, String pattern) {
        if (time == null) {
            return "";
        }
        String t = time.trim();
        try {
            return format(Long.parseLong(t), pattern);
        } catch (NumberFormatException e) {
            // not a number: try a date text
        }
        String[] inputs = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
        for (String in : inputs) {
            try {
                Date d = new SimpleDateFormat(in, Locale.getDefault()).parse(t);
                return format(d, pattern);
            } catch (ParseException e) {
                // try the next one
            }
        }
        return time;
    }

    public static String format(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /** 1 to 12. */
    public static int getMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }
}
