package com.quameto;

import android.os.AsyncTask;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.quameto.util.StringUtils;
import com.quameto.dao.database.UserPrefs;

import java.io.IOException;

/**
 * Reads the Google advertising id in the background and stores it.
 */
class LoadAdIdTask extends AsyncTask<Void, Void, Void> {
    final App app;

    LoadAdIdTask(App app) {
        this.app = app;
    }

    @Override
    protected Void doInBackground(Void... params) {
        if ("0".equals(UserPrefs.getGoogleAdvertisingId(app.getApplicationContext()))) {
            AdvertisingIdClient.Info adInfo = null;
            try {
                adInfo = AdvertisingIdClient.getAdvertisingIdInfo(app.getApplicationContext());
            } catch (IOException e) {
                // ignored, the id stays empty
            } catch (com.google.android.gms.common.GooglePlayServicesRepairableException e) {
                // ignored, the id stays empty
            } catch (GooglePlayServicesNotAvailableException e) {
                // ignored, the id stays empty
            }
            String adId = null == adInfo ? null : adInfo.getId();
            if (StringUtils.isEmpty(adId)) {
                adId = "";
            }
            UserPrefs.setGoogleAdvertisingId(app.getApplicationContext(), adId);
        }
        return null;
    }
}
