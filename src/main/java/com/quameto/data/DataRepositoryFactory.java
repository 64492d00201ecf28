package com.quameto.data;

import android.app.Application;

import com.quameto.init.DataRepository;

/**
 * Builds the data layer when the app starts (App.onCreate).
 */
public class DataRepositoryFactory {

    public static DataRepository create(Application application) {
        return new DataRepository(application);
    }
}
