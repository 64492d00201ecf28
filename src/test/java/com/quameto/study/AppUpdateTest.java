/*
 * Offers a newer release through AppUpdateDialog on the home screen, then follows its download
 * through the posted notification. The content intent is sent first to pause the download, then to
 * resume it, and the delete intent removes the file. The helpers read the first notification from
 * the shadowed NotificationManager and send a PendingIntent before letting the app settle.
 */
package com.quameto.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.quameto.AppDriver;
import com.quameto.AppTestRunner;
import com.quameto.bean.api.ApiAppVersion;
import com.quameto.ui.activitys.NewHomeActivity;
import com.quameto.ui.views.dialog.AppUpdateDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import server.Backend;

@RunWith(AppTestRunner.class)
public class AppUpdateTest {

    private static Notification notification() {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Takes the first posted notification, so the download's notification has to be the only
        // one posted.
        return shadowOf(nm).getAllNotifications().get(0);
    }

    private static void send(AppDriver app, PendingIntent intent) throws Exception {
        intent.send();
        app.settle();
    }

    /** A newer release offered on the home screen downloads with its notification: paused, resumed, installed, deleted. */
    @Test
    public void updateDownloadsWithItsNotification() throws Exception {
        ApiAppVersion version = new ApiAppVersion();
        version.code = 2;
        version.title = "1.1 版本";
        version.url = Backend.start().getBaseUrl() + "/files/app/quameto_1.1.apk";
        AppDriver app = AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), NewHomeActivity.class));
        assertTrue(new AppUpdateDialog(app.current(), version).showIfNewer());

        app.tap("id:downloaButton");
        // The first send comes while the download runs. The file must still be absent once the
        // icon has changed to the done icon.
        send(app, notification().contentIntent);
        File file = new File(app.current().getExternalFilesDir("download"), "quameto_1.1.apk");
        VideoDownloadTest.until(app, () -> notification().icon == android.R.drawable.stat_sys_download_done);
        assertFalse(file.exists());

        // The second send resumes the download. Once the content intent has become an activity
        // intent, the file holds 12288 bytes, and that intent installs it through the file
        // provider with read permission granted.
        send(app, notification().contentIntent);
        VideoDownloadTest.until(app, () -> shadowOf(notification().contentIntent).isActivityIntent());
        assertEquals(12288, file.length());
        Intent install = shadowOf(notification().contentIntent).getSavedIntent();
        assertEquals("content://com.quameto.kmsan.fileprovider/download/quameto_1.1.apk", install.getDataString());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertEquals("application/vnd.android.package-archive", install.getType());

        // The delete intent, which Android fires when the notification is cleared, removes the
        // downloaded file.
        send(app, notification().deleteIntent);
        assertFalse(file.exists());
    }
}
