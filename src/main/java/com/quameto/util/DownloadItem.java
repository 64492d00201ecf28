/*
 * Represents one download and its notification. It implements both the listener and the entry that
 * the download service is given. Service callbacks set a state number (0 idle or removed, 1
 * started, 2 downloading, 3 complete, 4 stopped) and redraw the notification. start reads that
 * number to choose between pausing and starting. On completion, a file named quameto…apk is sent
 * to the package installer, and tapping the notification then opens the file through the
 * FileProvider instead of sending the click broadcast.
 */
package com.quameto.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.widget.RemoteViews;

import com.quameto.R;
import com.quameto.service.DownloadListener;
import com.wuba.android.lib.commons.PhoneValidator;
import com.wuba.android.lib.commons.download.DownloadEntry;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class DownloadItem implements DownloadListener, DownloadEntry {

    /** The manifest's FileProvider, which hands the downloaded file to the installer. */
    private static final String PROVIDER = "com.quameto.kmsan.fileprovider";

    final DownloadManager manager;
    NotificationManager notificationManager;
    Notification notification;
    /**
     * The constructor replaces this with hashCode(), so each item has its own notification and
     * request code.
     */
    int notificationId = 100100;
    PendingIntent contentIntent;
    /**
     * Read by start; values are listed in the type's overview.
     */
    private int state = 0;
    private Context context;
    private String url;
    /**
     * Stays null until onFileReady; getPath returns it to the service.
     */
    private String filePath;

    public DownloadItem(DownloadManager manager, Context context, String url, String imagePath) {
        this.manager = manager;
        this.context = context;
        this.url = url;
        this.notificationId = hashCode();
        notificationManager = (NotificationManager) this.context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        notification = new Notification();
        notification.contentView = new RemoteViews(this.context.getPackageName(),
                R.layout.download_notification);
        Intent intent = new Intent("onclick");
        intent.setPackage(this.context.getPackageName());
        intent.putExtra("URL", this.url);
        intent.putExtra("TOKEN", manager.actionToken);
        // Uses the same request code as the delete intent, but the actions differ, so the two
        // PendingIntents stay separate. FLAG_UPDATE_CURRENT keeps the URL and token extras
        // current.
        contentIntent = PendingIntent.getBroadcast(this.context, notificationId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        notification.contentIntent = contentIntent;

        Intent deleteIntent = new Intent("ondelete");
        deleteIntent.setPackage(this.context.getPackageName());
        deleteIntent.putExtra("URL", this.url);
        deleteIntent.putExtra("TOKEN", manager.actionToken);
        PendingIntent delPendingIntent = PendingIntent.getBroadcast(this.context, notificationId,
                deleteIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        notification.deleteIntent = delPendingIntent;
        // The picture is set only when imagePath is not blank and loadBitmap finds and decodes
        // that file in the app's files directory.
        if (!PhoneValidator.isBlank(imagePath)) {
            Bitmap bitmap = FileUtils.loadBitmap(this.context, imagePath);
            if (bitmap != null) {
                try {
                    notification.contentView.setImageViewBitmap(R.id.pic, bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Tapping the layout's root view sends the same click broadcast as tapping the
        // notification itself.
        notification.contentView.setOnClickPendingIntent(R.id.download_notification, contentIntent);
    }

    /**
     * 安装程序
     * 
     * @param file
     */
    private void installApk(File file) {
        // Does nothing if the file is missing. FLAG_ACTIVITY_NEW_TASK is needed when the context
        // is not an Activity. The read grant lets the installer open the content URI.
        if (file.exists()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(FileProvider.getUriForFile(context, PROVIDER, file),
                    "application/vnd.android.package-archive");
            context.startActivity(intent);
        }
    }

    final void cancelNotification() {
        // Removes this item's notification by its own id.
        notificationManager.cancel(notificationId);
    }

    public void start() {
        // A started (1) or running (2) download pauses; every other state, including stopped and
        // complete, calls startDownload.
        if (state == 1 || state == 2) {
            manager.service.pauseDownload(this);
        } else {
            manager.service.startDownload(context, this, this);
        }
    }

    @Override
    public void onRemoved(String url) {
        // Resets to idle and removes this item from the manager's task list.
        state = 0;
        manager.tasks.remove(this);
    }

    @Override
    public void onDownloading(String url, long length, long downloadLength) {
        state = 2;
        // A defaults value of 0 keeps progress updates silent; only completion turns on sound.
        notification.defaults = 0;
        notification.icon = android.R.drawable.stat_sys_download;
        // The percent uses float division: 512 of 2048 bytes gives 0.25 × 100 = 25.
        notification.contentView.setProgressBar(R.id.pb, 100,
                (int) (((float) downloadLength / length) * 100), false);
        notification.contentView
                .setTextViewText(
                        R.id.download_progress,
                        "下载中..." + (int) (((float) downloadLength / length) * 100) + "%");
        // Notifying again with the same id replaces the earlier notification rather than adding a
        // new one.
        notificationManager.notify(notificationId, notification);
        Logger.debug("com.quameto", "onDownloading>>>>>" + notificationId + "------URL:" + url + "("
                + (int) (((float) downloadLength / length) * 100) + "%)");
    }

    @Override
    public void onFileReady(String url, String path) {
        // Records where the service put the file, for getPath.
        filePath = path;
    }

    @Override
    public void onStartDownload(String url) {
        // State 1 makes a later start() call pause this download.
        state = 1;
        notification.defaults = 0;
        notification.icon = android.R.drawable.stat_sys_download;
        notification.contentView.setProgressBar(R.id.pb, 100, 0, false);
        notification.contentView.setTextViewText(R.id.download_progress, "开始下载...");
        notificationManager.notify(notificationId, notification);
        Logger.debug("com.quameto", "onStartDownload>>>>>" + notificationId + "------URL:" + url);
    }

    @Override
    public void onCompleteDownload(String url, String path) {
        state = 3;
        // Takes the text after the last '/', so "/d/quameto_3.apk" gives "quameto_3.apk". Only names
        // starting with quameto and ending in apk trigger installation.
        String fileNameAndType = path.substring(path.lastIndexOf("/") + 1);
        // The pattern is anchored, so "xquameto.apk" and "quameto.apk.tmp" do not match.
        Pattern pattern = Pattern.compile("^quameto(.*)\\.apk$");
        Matcher matcher = pattern.matcher(fileNameAndType);
        if (matcher.find()) {
            // 安装程序
            installApk(new File(path));
        }
        // 打开下载文件
        Uri uri = FileProvider.getUriForFile(context, PROVIDER, new File(path));
        Intent openFileintent = new Intent(Intent.ACTION_VIEW);
        openFileintent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        openFileintent.setDataAndType(uri, "application/vnd.android.package-archive");

        // From here on, tapping the notification opens the file directly; ActionReceiver no longer
        // gets "onclick" for this item.
        contentIntent = PendingIntent.getActivity(context, 0, openFileintent, PendingIntent.FLAG_IMMUTABLE);
        notification.contentIntent = contentIntent;
        notification.contentView.setOnClickPendingIntent(R.id.download_notification, contentIntent);
        notification.defaults = Notification.DEFAULT_SOUND;
        notification.icon = android.R.drawable.stat_sys_download_done;
        notification.contentView.setTextViewText(R.id.download_progress, "下载成功，点击安装...");
        notification.contentView.setProgressBar(R.id.pb, 100, 100, false);
        notificationManager.notify(notificationId, notification);
        Logger.debug("com.quameto", "onCompleteDown>>>>>" + notificationId + "------URL:" + url);
    }

    @Override
    public void onCancel(String url) {
        // 如果已经删除不在列表中，则不处理。
        if (manager.tasks.contains(this)) {
            // State 4 makes the next start() call startDownload again, resuming the download.
            state = 4;
            notification.defaults = 0;
            notification.icon = android.R.drawable.stat_sys_download_done;
            notification.contentView.setTextViewText(R.id.download_progress, "下载已停止，点击继续下载...");
            notificationManager.notify(this.notificationId, notification);
            Logger.debug("com.quameto", "onCancel>>>>>" + this.notificationId + "------URL:" + url);
        }
    }

    @Override
    public String getFilename() {
        return url.substring(url.lastIndexOf("/") + 1, url.length());
    }

    @Override
    public String getPath() {
        return filePath;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.wuba.android.lib.commons.download.DownloadEntry#getUrl(android.content.Context)
     */
    @Override
    public String getUrl(Context context) {
        return url;
    }

}
