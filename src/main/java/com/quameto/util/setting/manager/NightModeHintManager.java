package com.quameto.util.setting.manager;

import android.content.Context;

import com.quameto.dao.database.UserPrefs;
import com.quameto.util.model.manager.NightModeManager;

import java.util.Calendar;

/**
 * Decides when the question screens suggest switching the skin: the night skin in the evening
 * and at night (from 20:00 to 6:00) while the day skin is on, and the day skin in the daytime
 * while the night skin is on. Each suggestion comes at most once a day; the time it was last
 * given is kept in UserPrefs (night_time, day_time).
 */
public class NightModeHintManager {

    private static final int NIGHT_FROM_HOUR = 20;
    private static final int NIGHT_TO_HOUR = 6;

    private static NightModeHintManager sInstance;

    private final Context context;

    private NightModeHintManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized NightModeHintManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new NightModeHintManager(context);
        }
        return sInstance;
    }

    /**
     * True when the skin does not suit the time of day and that suggestion was not given today
     * yet. A true answer counts as given, so show the hint right after asking.
     */
    public boolean needShowHint() {
        Calendar now = Calendar.getInstance();
        int hour = now.get(Calendar.HOUR_OF_DAY);
        boolean nightTime = hour >= NIGHT_FROM_HOUR || hour < NIGHT_TO_HOUR;
        boolean nightMode = NightModeManager.getInstance(context).isNightMode();
        if (nightTime == nightMode) {
            return false;
        }
        long last = nightTime ? UserPrefs.getNightTime(context) : UserPrefs.getDayTime(context);
        if (last > 0 && sameDay(last, now)) {
            return false;
        }
        if (nightTime) {
            UserPrefs.setNightTime(context, now.getTimeInMillis());
        } else {
            UserPrefs.setDayTime(context, now.getTimeInMillis());
        }
        return true;
    }

    /** The night from 20:00 to 6:00 counts as the day it started on. */
    private static boolean sameDay(long millis, Calendar now) {
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        shiftEarlyHours(then);
        Calendar today = (Calendar) now.clone();
        shiftEarlyHours(today);
        return then.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                && then.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR);
    }

    private static void shiftEarlyHours(Calendar c) {
        if (c.get(Calendar.HOUR_OF_DAY) < NIGHT_TO_HOUR) {
            c.add(Calendar.DAY_OF_YEAR, -1);
        }
    }
}
