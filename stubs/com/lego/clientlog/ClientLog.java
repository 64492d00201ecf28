// Stand-in for the Lego client-log SDK's ClientLog: keeps the session parameters given to init and
// writes them to android.util.Log; there is no log upload service here.
package com.lego.clientlog;

import android.content.Context;
import android.util.Log;

import com.lego.utils.DebugConfig;

public class ClientLog {

    private static final String TAG = "ClientLog";
    private static ClientLog instance;

    private final Context context;
    private String appId;
    private String deviceId;
    private String channel;
    private String version;
    private String deviceInfo;
    private String latitude;
    private String longitude;
    private String cityId;
    private String extra;
    private boolean started;

    private ClientLog(Context context) {
        this.context = context;
    }

    public static synchronized ClientLog getInstance(Context context) {
        if (instance == null) {
            Context app = context == null ? null : context.getApplicationContext();
            instance = new ClientLog(app != null ? app : context);
        }
        return instance;
    }

    public void init(String appId, String deviceId, String channel, String version, String deviceInfo,
                     String latitude, String longitude, String cityId, String extra) {
        this.appId = appId;
        this.deviceId = deviceId;
        this.channel = channel;
        this.version = version;
        this.deviceInfo = deviceInfo;
        this.latitude = latitude;
        this.longitude = longitude;
        this.cityId = cityId;
        this.extra = extra;
        if (DebugConfig.showLog) {
            Log.d(TAG, "init appId=" + appId + " device=" + deviceInfo + " lat=" + latitude
                    + " lon=" + longitude + " extra=" + extra);
        }
    }

    public static void start(Context context) {
        ClientLog log = getInstance(context);
        log.started = true;
        Log.i(TAG, "client log started (local only): app=" + log.appId + " channel=" + log.channel
                + " version=" + log.version + " city=" + log.cityId + " debug=" + DebugConfig.debug
                + " package=" + (log.context == null ? null : log.context.getPackageName())
                + (log.deviceId == null ? " (no device id)" : ""));
    }
}
