// Stand-in for the Lego client-log SDK's DebugConfig: switches read by ClientLog.
package com.lego.utils;

public class DebugConfig {

    /** Debug mode of the SDK; ClientLog tags its lines with it. */
    public static boolean debug = false;

    /** When true, ClientLog also writes its per-call debug lines. */
    public static boolean showLog = false;

    private DebugConfig() {
    }
}
