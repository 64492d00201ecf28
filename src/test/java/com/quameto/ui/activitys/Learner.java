package com.quameto.ui.activitys;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;

import com.quameto.AppDriver;
import com.quameto.ui.views.pullrefesh.PullToRefreshListView;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import server.Backend;

/** What a learner does before the screens under test: the first run to the home screen and the sign-in. */
final class Learner {

    private Learner() {
    }

    /**
     * The app's singletons that keep the Application they were made with (and so its stored
     * login): each test's app is a new process to them, as a new start of the app would be.
     */
    private static final String[] SINGLETONS = {"com.quameto.account.AccountManager", "com.quameto.net.RequestManager",
        "com.quameto.dao.ApiClient", "com.quameto.util.net.manager.NetManager",
        "com.quameto.util.model.manager.PointsManager", "com.quameto.util.data.api.ExamProgressService"};

    static void forgetSingletons() {
        try {
            for (String name : SINGLETONS) {
                Class<?> type = Class.forName(name);
                for (Field f : type.getDeclaredFields()) {
                    if (Modifier.isStatic(f.getModifiers()) && f.getType() == type) {
                        f.setAccessible(true);
                        f.set(null, null);
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The first run (car, Beijing, 北京东方驾校) up to the home screen. */
    static AppDriver home() {
        forgetSingletons();
        Backend.start();
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return AppDriver.launch(launcher).tap("id:tv_guide_ad_tiaoguo_btn").tap("text:小车").tap("text:确定")
                .tap("text:我知道了").tap("text:北京").tap("text:北京东方驾校");
    }

    /**
     * Home, then the login screen as AccountManager.startLoginActivity opens it (the drawer's user
     * entry): phone with the SMS code the stand-in issued.
     */
    static AppDriver signedIn(String phone) {
        AppDriver app = open(home(), loginIntent());
        typeIn(app, "et_phone", phone);
        app.tap("id:btn_get_code");
        typeIn(app, "et_code", Backend.start().lastCode(phone));
        return app.tap("id:btn_next");
    }

    static AppDriver typeIn(AppDriver app, String id, String text) {
        ((android.widget.TextView) app.find("id:" + id)).setText(text);
        return app.settle();
    }

    /** Scrolls a pull-to-refresh list to its end and pulls it up past the indicator, as a finger does. */
    static AppDriver pullUp(AppDriver app, PullToRefreshListView pull) {
        ListView list = pull.getRefreshableView();
        list.setSelection(list.getCount() - 1);
        app.settle();
        long t = SystemClock.uptimeMillis();
        float x = pull.getWidth() / 2f;
        float y = pull.getHeight() * 0.8f;
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, x, y - i * 80, 0));
        }
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 11, MotionEvent.ACTION_UP, x, y - 800, 0));
        return app.settle();
    }

    /** The rows of a pull-to-refresh list, without its header views. */
    static int rows(PullToRefreshListView pull) {
        ListView list = pull.getRefreshableView();
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    static Intent loginIntent() {
        return new Intent(RuntimeEnvironment.getApplication(), com.quameto.ui.activitys.account.LoginActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /** Starts a screen from the current one, as its caller does. */
    static AppDriver open(AppDriver app, Intent intent) {
        app.current().startActivity(intent);
        return app.settle();
    }
}
