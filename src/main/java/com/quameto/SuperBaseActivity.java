package com.quameto;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;

import com.quameto.dao.database.UserPrefs;
import com.quameto.ui.activitys.GuideActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class SuperBaseActivity extends FragmentActivity {

    /**
     * 切回5分钟
     */
    public static final long INTERVAL_TIME = 5 * 60 * 1000;

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // A screen in front: the pages that use the download service bind to it as they resume.
        App.getInstance().setForeground(true);
        boolean bool = appOnForeground();
        if (bool) {
            long nowTime = System.currentTimeMillis();
            long preTime = UserPrefs.getAppStateChangeTime();
            UserPrefs.setAppStateChangeTime(this, -1);
            if (preTime > 0) {
                long intervalTime = nowTime - preTime;
                if (intervalTime > INTERVAL_TIME && !(this instanceof GuideActivity)) {
                    Intent intent = new Intent(this, GuideActivity.class);
                    intent.putExtra("is_from_background", true);
                    startActivity(intent);
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (!appOnForeground()) {
            long nowTime = System.currentTimeMillis();
            UserPrefs.setAppStateChangeTime(this, nowTime);
            // The app went to the background: the screens let go of the download service (it
            // keeps running while it downloads) and bind again when they come back.
            App.getInstance().setForeground(false);
            LocalBroadcastManager.getInstance(this).sendBroadcast(
                    new Intent("com.quameto.NOTIFICATION_UNBIND_DOWNLOADSERVICE"));
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    private boolean appOnForeground() {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
        String packageName = getPackageName();
        for (RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }
}
