/*
 * Keeps one helper per process, built around the application context. Each start call stores the
 * newest last-known fix at once, then may ask for one more network fix, which arrives on the main
 * thread and is stored the same way. The updating flag, guarded by the helper's lock, allows at
 * most one such request to be pending; it is cleared when the fix arrives or the network provider
 * is disabled.
 */
package com.quameto.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.quameto.dao.database.UserPrefs;
import com.quameto.util.Logger;

import java.util.Locale;

/**
 * Finds where the device is and stores it as the user's latitude/longitude (UserPrefs), which
 * the ad requests, the client log and the school lists send. Uses the platform LocationManager:
 * the last known fix at once, then one network fix. Without a location permission it does
 * nothing.
 */
public class LocationHelper {

    private static LocationHelper instance;

    private final Context context;
    /**
     * True while a single network request is pending; read and written only under this object's
     * lock.
     */
    private boolean updating;

    private LocationHelper(Context context) {
        // The application context lets the singleton outlive the caller's activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Only the first caller's context is used; later contexts are ignored.
     */
    public static synchronized LocationHelper getInstance(Context context) {
        if (instance == null) {
            instance = new LocationHelper(context);
        }
        return instance;
    }

    public synchronized void start() {
        if (!hasPermission()) {
            Logger.debug("LocationHelper", "no location permission");
            return;
        }
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return;
        }
        try {
            Location best = null;
            // Only enabled providers are checked, and the newest fix wins: a fix at time 2000
            // beats one at 1000.
            for (String provider : lm.getProviders(true)) {
                Location l = lm.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) {
                    best = l;
                }
            }
            if (best != null) {
                save(best);
            }
            // The flag stops repeated start calls from stacking requests while one is still
            // pending.
            if (!updating && lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                updating = true;
                lm.requestSingleUpdate(LocationManager.NETWORK_PROVIDER, new SingleFixListener(), Looper.getMainLooper());
            }
        } catch (SecurityException | IllegalArgumentException e) {
            // Permission can change after the check; any fix saved before the throw stays stored.
            Logger.error("LocationHelper", "location not available", e);
        }
    }

    private boolean hasPermission() {
        return context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    void save(Location location) {
        // Fixed-point text: the stored values must not be in scientific notation.
        UserPrefs.setLatitude(context, String.format(Locale.US, "%.6f", location.getLatitude()));
        // Locale.US keeps a dot as the decimal mark; for example, 1.5e-7 is stored as "0.000000".
        UserPrefs.setLongitude(context, String.format(Locale.US, "%.6f", location.getLongitude()));
    }

    private class SingleFixListener implements LocationListener {

        @Override
        public void onLocationChanged(Location location) {
            // The flag is cleared before saving, so a start call made meanwhile may request again.
            synchronized (LocationHelper.this) {
                updating = false;
            }
            save(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
            // Clearing the flag lets the next start issue a new request instead of waiting on this
            // one.
            synchronized (LocationHelper.this) {
                updating = false;
            }
        }
    }
}
