package com.quameto.util.model.manager;

import android.content.Context;

import com.quameto.util.model.SettingModel;

/**
 * Holds the app's one SettingModel (answer settings of the question screens).
 */
public class SettingManager {

    private static SettingModel sInstance;

    public static synchronized SettingModel getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new SettingModel(context);
        }
        return sInstance;
    }
}
