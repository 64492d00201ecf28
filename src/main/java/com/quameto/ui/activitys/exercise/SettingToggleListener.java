/*
 * Click handler for one toggle on SetActivity. It flips the setting chosen by settingType, updates
 * the activity's field and icon, and logs an on or off event. It then saves the new value in the
 * user_info preferences.
 */
package com.quameto.ui.activitys.exercise;

import android.content.SharedPreferences;
import android.view.View;

import com.quameto.business.StatisticsManager;

class SettingToggleListener implements View.OnClickListener {
    final SetActivity activity;

    /**
     * Value of the setting when this listener was built. Because it is final, every click on the
     * same instance writes !enabled.
     */
    final boolean enabled;

    /**
     * 1 is sound, 2 move, 3 next and 4 explain; each maps to its own exercise_ preference key.
     */
    final int settingType;

    SettingToggleListener(SetActivity activity, boolean enabled, int settingType) {
        this.activity = activity;
        this.enabled = enabled;
        this.settingType = settingType;
    }

    @Override
    public void onClick(View view) {
        SharedPreferences preference = activity.getSharedPreferences("user_info", activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        boolean tempEabled = !enabled;
        String str_end = "";

        // The suffix names the new state: an enabled setting is being turned off, so the event
        // ends in _off.
        if (enabled) {
            str_end = "_off";
        } else {
            str_end = "_on";
        }

        // Any other settingType changes nothing and commits an empty edit.
        switch (settingType) {
            case 1:
                StatisticsManager.onEvent(activity, activity.PAGE_NAME, "sound" + str_end);
                activity.sound = tempEabled;
                activity.initIvAction(activity.ivSound, activity.sound, 1);
                editor.putBoolean("exercise_sound", activity.sound);
                break;
            case 2:
                StatisticsManager.onEvent(activity, activity.PAGE_NAME, "move" + str_end);
                activity.move = tempEabled;
                activity.initIvAction(activity.ivMove, activity.move, 2);
                editor.putBoolean("exercise_move", activity.move);
                break;
            case 3:
                StatisticsManager.onEvent(activity, activity.PAGE_NAME, "next" + str_end);
                activity.next = tempEabled;
                activity.initIvAction(activity.ivNext, activity.next, 3);
                editor.putBoolean("exercise_next", activity.next);
                break;
            case 4:
                StatisticsManager.onEvent(activity, activity.PAGE_NAME, "explain" + str_end);
                activity.explain = tempEabled;
                activity.initIvAction(activity.ivExplain, activity.explain, 4);
                editor.putBoolean("exercise_explain", activity.explain);
                break;
        }

        // commit writes the preferences synchronously on the calling thread.
        editor.commit();
    }
}
