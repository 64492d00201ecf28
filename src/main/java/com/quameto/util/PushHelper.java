package com.quameto.util;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/**
 * Set-up for push messages before registering with the push service.
 */
public class PushHelper {

    /** Notification channel of push messages. */
    public static final String CHANNEL_ID = "push_message";

    private PushHelper() {
    }

    /**
     * Creates the notification channel that push messages are shown in (Android 8 and later;
     * creating it again is harmless).
     */
    public static void init(Activity activity) {
        if (Build.VERSION.SDK_INT < 26) {
            return;
        }
        NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "消息推送", NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription("社区回复、系统消息和学车资讯");
            nm.createNotificationChannel(channel);
        }
    }
}
