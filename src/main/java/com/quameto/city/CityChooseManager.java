package com.quameto.city;

import android.content.Context;

import com.quameto.bean.City;
import com.quameto.dao.database.UserPrefs;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Spreads the city picked in the city chooser to the lists that filter by it. The pick is stored
 * as the filter city (UserPrefs.setFilterCity*), then every registered listener hears of it.
 * Listeners are held weakly, so a list page that goes away needs no unregistering.
 */
public class CityChooseManager {

    private static CityChooseManager sInstance;

    private final List<WeakReference<CityChangeListener>> mListeners = new ArrayList<WeakReference<CityChangeListener>>();

    private CityChooseManager() {
    }

    public static synchronized CityChooseManager getInstance() {
        if (sInstance == null) {
            sInstance = new CityChooseManager();
        }
        return sInstance;
    }

    /** A listener already registered is not added twice. */
    public void addCityChangeListener(CityChangeListener listener) {
        if (listener == null) {
            return;
        }
        for (WeakReference<CityChangeListener> ref : mListeners) {
            if (ref.get() == listener) {
                return;
            }
        }
        mListeners.add(new WeakReference<CityChangeListener>(listener));
    }

    public void removeCityChangeListener(CityChangeListener listener) {
        Iterator<WeakReference<CityChangeListener>> it = mListeners.iterator();
        while (it.hasNext()) {
            CityChangeListener l = it.next().get();
            if (l == null || l == listener) {
                it.remove();
            }
        }
    }

    /**
     * Called by the city chooser with the picked city: stores it as the filter city and tells the
     * listeners.
     */
    public void notifyFilterCityChanged(Context context, City city) {
        if (city == null) {
            return;
        }
        UserPrefs.setFilterCityId(context, city.getId());
        UserPrefs.setFilterCityName(context, city.getName());
        UserPrefs.setFilterCityProid(context, city.getProid());
        List<WeakReference<CityChangeListener>> copy = new ArrayList<WeakReference<CityChangeListener>>(mListeners);
        for (WeakReference<CityChangeListener> ref : copy) {
            CityChangeListener l = ref.get();
            if (l == null) {
                mListeners.remove(ref);
            } else {
                l.onFilterCityChanged(city);
            }
        }
    }
}
