// Stand-in for the wuba commons library's ToastUtil: shows short android.widget.Toast messages,
// posting to the main thread when called from another thread.
package com.wuba.android.lib.commons;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

public class ToastUtil {

    private static Handler mainHandler;

    private ToastUtil() {
    }

    public static void show(Context context, String text) {
        showText(context, text);
    }

    public static void show(Context context, int resId) {
        showResource(context, resId);
    }

    public static void showToast(Context context, String text) {
        showText(context, text);
    }

    public static void showToast(Context context, int resId) {
        showResource(context, resId);
    }

    public static void showRes(Context context, int resId) {
        showResource(context, resId);
    }

    public static void showResource(Context context, int resId) {
        if (context == null) {
            return;
        }
        String text;
        try {
            text = context.getString(resId);
        } catch (Exception e) {
            return;
        }
        showText(context, text);
    }

    public static void showText(Context context, final String text) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        Context app = context.getApplicationContext();
        final Context target = app != null ? app : context;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(target, text, Toast.LENGTH_SHORT).show();
            return;
        }
        synchronized (ToastUtil.class) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(target, text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
