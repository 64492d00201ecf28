package com.quameto.dao.database;

import android.content.Context;

/**
 * What the user published as a coach: whether a coach profile was published (state, 1 when it
 * is) and its id on the server. Kept where the screens read them back (UserPrefs.getUserIsPublish,
 * UserPrefs.getUserJlid).
 */
public class CoachDao {

    private CoachDao() {
    }

    public static void saveState(Context context, long state) {
        UserPrefs.setUserIsPublish(context, state);
    }

    public static void saveCoachId(Context context, long coachId) {
        UserPrefs.setUserJlid(context, coachId);
    }
}
