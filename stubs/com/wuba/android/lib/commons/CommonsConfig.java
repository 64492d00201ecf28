// Stand-in for the wuba commons library's CommonsConfig: a global switch for the library's debug logging.
package com.wuba.android.lib.commons;

public class CommonsConfig {

    /** When true, LogUtil and Logger write their debug lines to android.util.Log. */
    public static boolean enabled = false;

    private CommonsConfig() {
    }
}
