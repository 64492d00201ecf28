package com.quameto;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.multidex.MultiDex;

import com.baidu.mapapi.SDKInitializer;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.quameto.init.DataRepository;
import com.quameto.data.DataRepositoryFactory;
import com.quameto.util.net.manager.NetManager;
import com.quameto.account.AccountManager;
import com.quameto.util.DataReceiver;
import com.quameto.util.CookieHelper;
import com.quameto.dao.database.UserPrefs;
import com.lego.utils.DebugConfig;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.wuba.android.lib.commons.SharedPreferencesProvider;
import com.wuba.android.lib.commons.DeviceUtil;
import com.wuba.android.lib.commons.CommonsConfig;
import com.wuba.android.lib.commons.CommonsInitializer;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class App extends Application {
    static {
        SharedPreferencesProvider.init("com.quameto.kmsan", "com.quameto.kmsan.provider.preference");
    }

    private ArrayList<WeakReference<DataReceiver>> listeners = new ArrayList<WeakReference<DataReceiver>>();
    private int tabIndex;
    private Activity currentActivity;
    private int tabCount;
    private DataRepository repository;
    private static App instance;
    private boolean foreground = false;

    public static App getInstance() {
        return instance;
    }

    private void initFresco() {
        ImagePipelineConfig config = ImagePipelineConfig
                .newBuilder(this)
                .setBitmapsConfig(Bitmap.Config.RGB_565)
                .build();
        Fresco.initialize(this, config);
    }

    private void initMiPush() {
        if (UserPrefs.isPush(this)) {
            MiPushClient.registerPush(this, "", "");
            MiPushClient.setAlias(this, DeviceUtil.getImei(this), null);
        }
    }

    private void initStatistics() {
        CookieHelper.setCookie(this, "", "/", "jxedtapp", "android");
        CookieHelper.setCookie(this, "", "/", "appId", "drivetest");
        CookieHelper.setCookie(this, ".drivetest.example", "/", "appId", "drivetest");
        CookieHelper.setCookie(this, "", "/", "appId", "drivetest");
        CookieHelper.setCookie(this, ".drivetest.example", "/", "channel", DeviceUtil.getChannel(this));
        CookieHelper.setCookie(this, ".drivetest.example", "/", "", "android");
        CookieHelper.setCookie(this, ".drivetest.example", "/", "cityid", UserPrefs.getCityId(this));
        CookieHelper.setCookie(this, ".drivetest.example", "/", "", Build.VERSION.RELEASE);
        CookieHelper.setCookie(this, ".drivetest.example", "/", "pl_imei", DeviceUtil.getImei(this));
        CookieHelper.setCookie(this, ".drivetest.example", "/", "cversion", DeviceUtil.getVersionName(this));
        CookieHelper.setCookie(this, ".drivetest.example", "/", "devices", Build.MODEL);
        CookieHelper.setCookie(this, ".drivetest.example", "/", "userid", AccountManager.getInstance(this).getUserId());
        CookieHelper.setCookie(this, "", "/", "channel", DeviceUtil.getChannel(this));
        CookieHelper.setCookie(this, "", "/", "", "android");
        CookieHelper.setCookie(this, "", "/", "cityid", UserPrefs.getCityId(this));
        CookieHelper.setCookie(this, "", "/", "", Build.VERSION.RELEASE);
        CookieHelper.setCookie(this, "", "/", "pl_imei", DeviceUtil.getImei(this));
        CookieHelper.setCookie(this, "", "/", "cversion", DeviceUtil.getVersionName(this));
        CookieHelper.setCookie(this, "", "/", "devices", Build.MODEL);
        CookieHelper.setCookie(this, "", "/", "userid", AccountManager.getInstance(this).getUserId());
    }

    private void initRepository() {
        repository = DataRepositoryFactory.create(this);
    }

    private boolean isMainProcess() {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> l = am.getRunningAppProcesses();
        String packageName = getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : l) {
            if (info.pid == myPid && packageName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    public void setTabIndex(int paramInt) {
        this.tabIndex = paramInt;
    }

    public void setCurrentActivity(Activity activity) {
        this.currentActivity = activity;
    }

    public void registerNetworkListener(DataReceiver dataReceiver) {
        if (dataReceiver != null) {
            for (WeakReference<DataReceiver> wk : listeners) {
                DataReceiver receiver = wk.get();
                if (receiver != null && receiver.equals(dataReceiver)) {
                    return;
                }
            }
            WeakReference<DataReceiver> weakReference = new WeakReference<DataReceiver>(dataReceiver);
            listeners.add(weakReference);
        }
    }

    public void setForeground(boolean isForeground) {
        this.foreground = isForeground;
    }

    public boolean isForeground() {
        return foreground;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    public void notifyNetworkChange() {
        for (WeakReference<DataReceiver> wk : listeners) {
            DataReceiver receiver = wk.get();
            if (receiver != null) {
                try {
                    receiver.onNetworkChange();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void setTabCount(int tabCount) {
        this.tabCount = tabCount;
    }

    public void unregisterNetworkListener(DataReceiver dataReceiver) {
        if (null != dataReceiver) {
            for (WeakReference<DataReceiver> wk : listeners) {
                DataReceiver receiver = wk.get();
                if (null != receiver && receiver.equals(dataReceiver)) {
                    listeners.remove(wk);
                    break;
                }
            }
        }
    }

    /**
     * gms google play
     */
    public void fetchAdvertisingId() {
        new LoadAdIdTask(this).execute();
    }

    public int getTabIndex() {
        return this.tabIndex;
    }

    public int getTabCount() {
        return this.tabCount;
    }

    public NetManager getAppConfig() {
        return NetManager.getInstance(this);
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }


    public void onCreate() {
        App.instance = this;
        if ("com.quameto.kmsan".equals(this.getPackageName())) {
            if (isMainProcess()) {
                initFresco();
                initMiPush();
                initStatistics();
                MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(this, AnalyticsConfig.getAppkey(this), DeviceUtil.getChannel(this)));
                SDKInitializer.initialize(this);
                DebugConfig.debug = false;
                DebugConfig.showLog = false;
                CommonsConfig.enabled = true;
                CommonsInitializer.init(this);
                initRepository();
                UserPrefs.initPrefs(this);
                UserPrefs.setAppStateChangeTime(this, 0L);
                fetchAdvertisingId();
            }
            super.onCreate();
        }
    }
}
