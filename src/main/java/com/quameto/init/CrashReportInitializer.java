/*
 * Starts Bugly crash reporting as soon as it is constructed, using the given Application as the
 * context passed to CrashReport.
 */
package com.quameto.init;

import android.app.Application;
import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;

public class CrashReportInitializer {

	private final Context context;

	CrashReportInitializer(Application application) {
		this.context = application;
		initCrashReport();
	}

	private void initCrashReport() {
		CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false);
	}

}
