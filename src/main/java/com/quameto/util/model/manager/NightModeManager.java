package com.quameto.util.model.manager;

import android.content.Context;

import com.quameto.App;
import com.quameto.util.model.ModelDataManager;

/**
 * Holds the app's one ModelDataManager (skin mode of the question screens).
 */
public class NightModeManager {

    private static ModelDataManager sInstance;

    public static synchronized ModelDataManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ModelDataManager(context);
        }
        return sInstance;
    }

    /**
     * The variant of the resource resId for the current skin mode (see ModelDataManager.getThemeRes).
     */
    public static int resolve(int resId) {
        return getInstance(App.getInstance()).getThemeRes(resId);
    }
}
