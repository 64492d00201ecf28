package com.quameto;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric's runner, with the backend stand-in (package server) loaded once for the whole test JVM instead of
 * once per sandbox, so that every test talks to the one server on the port of the app's API setting.
 */
public class AppTestRunner extends RobolectricTestRunner {

    static {
        // Binding to the app's own services (DownloadService) creates them and hands over their binder, as on Android.
        System.setProperty("robolectric.bindRealServices", "true");
    }

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("server").build();
    }
}
