package com.quameto.dao.database;

import android.content.Context;

/**
 * What the user published as a coach: whether a coach profile was published (state, 1 when it
 * is) and its id on the server. Kept in the "user_info" preferences.
 */
public class CoachDao {

    private static final String KEY_STATE = "coach_publish_state";
    private static final String KEY_COACH_ID = "coach_publish_id";

    private CoachDao() {
    }

    public static void saveState(Context context, long state) {
        UserPrefs.getUserInfoPrefs(context).edit().putLong(KEY_STATE, state).apply();
    }

    public static void saveCoachId(Context context, long coachId) {
        UserPrefs.getUserInfoPrefs(context).edit().putLong(KEY_COACH_ID, coachId).apply();
    }
}
