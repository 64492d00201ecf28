package com.quameto.init;

import android.app.Application;

/**
 * The app's data layer, set up once at start (DataRepositoryFactory.create): creating it starts
 * crash reporting.
 */
public class DataRepository {

    private final CrashReportInitializer crashReport;

    public DataRepository(Application application) {
        this.crashReport = new CrashReportInitializer(application);
    }
}
