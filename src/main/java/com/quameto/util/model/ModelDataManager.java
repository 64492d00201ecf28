package com.quameto.util.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.quameto.dao.database.UserPrefs;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The skin mode of the question screens: 1 day, 2 sepia, 3 eye protection, 4 night (0, no
 * choice, shows as day). It is kept in the prefs and the night flag is mirrored to
 * UserPrefs.setNightMode. A themed screen asks getThemeRes(id) for each day resource: the
 * resource of the same type named with the mode's suffix ("_sepia", "_eye", "_night"), e.g.
 * R.color.gary_dark -> gary_dark_night at night; without such a resource the day one is used.
 * Ids given with a mode suffix already are mapped from their base name the same way.
 * Listeners are held weakly and told of every mode change.
 */
public class ModelDataManager {

    private static final int MODE_DEFAULT = 0;
    private static final int MODE_DAY = 1;
    private static final int MODE_NIGHT = 4;

    private static final String PREFS = "model_setting";
    private static final String KEY_MODE = "theme_mode";
    private static final String[] SUFFIXES = {"", "", "_sepia", "_eye", "_night"};

    private final Context context;
    private final List<WeakReference<ModelViewListener>> listeners = new ArrayList<WeakReference<ModelViewListener>>();
    private int mode;

    /**
     * Use NightModeManager.getInstance, which keeps the one instance.
     */
    public ModelDataManager(Context context) {
        this.context = context.getApplicationContext();
        SharedPreferences sp = this.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        mode = sp.getInt(KEY_MODE, UserPrefs.isNightMode(this.context) ? MODE_NIGHT : MODE_DEFAULT);
    }

    /**
     * Sets the skin mode (0-4), stores it and tells the listeners.
     */
    public void setMode(int mode) {
        if (mode < MODE_DEFAULT || mode > MODE_NIGHT) {
            mode = MODE_DEFAULT;
        }
        this.mode = mode;
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt(KEY_MODE, mode).apply();
        UserPrefs.setNightMode(context, mode == MODE_NIGHT);
        notifyListeners();
    }

    public boolean isNightMode() {
        return mode == MODE_NIGHT;
    }

    /**
     * Night on, or back to day.
     */
    public void setNightMode(boolean night) {
        setMode(night ? MODE_NIGHT : MODE_DAY);
    }

    public void addListener(ModelViewListener listener) {
        synchronized (listeners) {
            for (WeakReference<ModelViewListener> ref : listeners) {
                if (ref.get() == listener) {
                    return;
                }
            }
            listeners.add(new WeakReference<ModelViewListener>(listener));
        }
    }

    private void notifyListeners() {
        List<ModelViewListener> current = new ArrayList<ModelViewListener>();
        synchronized (listeners) {
            Iterator<WeakReference<ModelViewListener>> it = listeners.iterator();
            while (it.hasNext()) {
                ModelViewListener l = it.next().get();
                if (l == null) {
                    it.remove();
                } else {
                    current.add(l);
                }
            }
        }
        boolean night = isNightMode();
        for (ModelViewListener l : current) {
            l.onChange(night);
        }
    }

    /**
     * The variant of the resource resId for the current mode.
     */
    public int getThemeRes(int resId) {
        if (resId == 0) {
            return resId;
        }
        Resources res = context.getResources();
        String name;
        String type;
        String pkg;
        try {
            name = res.getResourceEntryName(resId);
            type = res.getResourceTypeName(resId);
            pkg = res.getResourcePackageName(resId);
        } catch (Resources.NotFoundException e) {
            return resId;
        }
        String base = name;
        for (String suffix : SUFFIXES) {
            if (suffix.length() > 0 && base.endsWith(suffix)) {
                base = base.substring(0, base.length() - suffix.length());
                break;
            }
        }
        String wanted = base + SUFFIXES[mode];
        if (!wanted.equals(name)) {
            int id = res.getIdentifier(wanted, type, pkg);
            if (id != 0) {
                return id;
            }
            if (!base.equals(name)) {
                id = res.getIdentifier(base, type, pkg);
                if (id != 0) {
                    return id;
                }
            }
        }
        return resId;
    }
}
