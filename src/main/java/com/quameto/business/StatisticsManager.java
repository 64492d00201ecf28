package com.quameto.business;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

import com.quameto.App;
import com.quameto.dao.database.UserPrefs;
import com.quameto.util.Logger;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's usage events, counted by Umeng analytics (MobclickAgent).
 * <p>
 * owner is whatever records the event: a Context, a View, a Fragment, or any other object (a
 * listener or an adapter); the Context is taken from it, the application's for other objects.
 */
public class StatisticsManager {

    static final String TAG = "StatisticsManager";

    private StatisticsManager() {
    }

    /**
     * Counts eventId. withCarType attaches the user's car type, subject and city as event
     * attributes, so the event can be split by them (inference: the flag's meaning is not named
     * anywhere in the app).
     */
    public static void onEvent(Object owner, String eventId, boolean withCarType) {
        Context context = contextOf(owner);
        if (context == null || eventId == null || eventId.trim().isEmpty()) {
            return;
        }
        String id = eventId.trim();
        Logger.debug(TAG, "event " + id + (withCarType ? " +cartype" : ""));
        try {
            if (withCarType) {
                Map<String, String> attributes = new HashMap<String, String>();
                attributes.put("cartype", String.valueOf(UserPrefs.getCarType(context)));
                attributes.put("kemu", String.valueOf(UserPrefs.getKemuType(context)));
                attributes.put("cityid", UserPrefs.getCityId(context));
                MobclickAgent.onEvent(context, id, attributes);
            } else {
                MobclickAgent.onEvent(context, id);
            }
        } catch (RuntimeException e) {
            Logger.error(TAG, "event " + id + " not counted", e);
        }
    }

    /**
     * Counts eventId with a label, e.g. a page ("SettingActivity") and what was done there
     * ("btn_back").
     */
    public static void onEvent(Object owner, String eventId, String label) {
        Context context = contextOf(owner);
        if (context == null || eventId == null || eventId.trim().isEmpty()) {
            return;
        }
        String id = eventId.trim();
        Logger.debug(TAG, "event " + id + " / " + label);
        try {
            MobclickAgent.onEvent(context, id, label == null ? "" : label);
        } catch (RuntimeException e) {
            Logger.error(TAG, "event " + id + " not counted", e);
        }
    }

    static Context contextOf(Object owner) {
        Context context = null;
        if (owner instanceof Context) {
            context = (Context) owner;
        } else if (owner instanceof View) {
            context = ((View) owner).getContext();
        } else if (owner instanceof Fragment) {
            context = ((Fragment) owner).getActivity();
        } else if (owner instanceof android.app.Fragment) {
            context = ((android.app.Fragment) owner).getActivity();
        }
        return context != null ? context : App.getInstance();
    }
}
