/*
 * Keeps the list of download tasks in one lazily created instance. It binds the download service
 * and passes work to it. The constructor registers ActionReceiver for the notifications' click and
 * delete actions, which are guarded by a random token. service stays null until the connection is
 * made, and again after it drops, and callers check it. Tasks queued before the connection are
 * started in onServiceConnected. Binding also registers an UnbindReceiver that unbinds when its
 * local broadcast arrives.
 */
package com.quameto.util;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;

import com.quameto.App;
import com.quameto.service.DownloadBinder;
import com.quameto.service.DownloadHandler;
import com.quameto.service.DownloadService;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 对下载功能做多任务封装,使其管理多个下载任务。
 */
public class DownloadManager implements ServiceConnection {

    private static DownloadManager instance;
    DownloadHandler service = null;
    List<DownloadItem> tasks = new ArrayList<DownloadItem>();
    private final String clickAction = "onclick";
    private final String deleteAction = "ondelete";
    /**
     * A fresh random value for each manager. DownloadItem puts it in its intents and
     * ActionReceiver checks it.
     */
    final String actionToken = UUID.randomUUID().toString();
    BroadcastReceiver receiver = new ActionReceiver(this);
    Context context = App.getInstance();

    public DownloadManager() {
        IntentFilter intentFilter;
        intentFilter = new IntentFilter(clickAction);
        registerReceiver(intentFilter);
        intentFilter = new IntentFilter(deleteAction);
        registerReceiver(intentFilter);
    }

    /**
     * Not exported: only this app's own intents (those of its notifications) reach the receiver.
     * Android 13 and later require saying so.
     */
    private void registerReceiver(IntentFilter filter) {
        // API level 33 is Android 13.
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    public static DownloadManager getInstance() {
        // Creates the instance on the first call; its constructor registers both receivers.
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    final DownloadItem findTask(String url) {
        for (DownloadItem dli : tasks) {
            // Matches ignoring case and returns the first match, or null if there is none.
            if (dli.getUrl(context).compareToIgnoreCase(url) == 0) {
                return dli;
            }
        }
        return null;
    }

    final void bindDownloadService() {
        // While unbound, each call registers an UnbindReceiver and asks to bind. The service is
        // created automatically if needed.
        if (service == null) {
            new UnbindReceiver(this).register();
            Intent intent = new Intent(context, DownloadService.class);
            context.bindService(intent, this, Context.BIND_AUTO_CREATE);
        }
    }

    final void unbindDownloadService() {
        if (service != null) {
            try {
                // Errors from unbinding are caught and printed.
                context.unbindService(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * android.content.ServiceConnection#onServiceConnected(android.content.ComponentName
     * , android.os.IBinder)
     */
    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        service = ((DownloadBinder) binder).getDownloadHandler();
        // Starts every queued task, including items added by StartDownloadTask before the service
        // connected.
        for (int i = 0; i < tasks.size(); i++) {
            service.startDownload(context, tasks.get(i), tasks.get(i));
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * android.content.ServiceConnection#onServiceDisconnected(android.content.
     * ComponentName)
     */
    @Override
    public void onServiceDisconnected(ComponentName name) {
        service = null;
    }

    /**
     * 下载文件
     * 
     * @param url
     *            要下载文件的地址
     */
    public void startDownload(String url, String imagePath) {

        // StartDownloadTask is handed to AppHelper.checkNetworkThen with a prompt asking whether
        // to continue when not on Wifi. The task's run does the actual work.
        AppHelper.checkNetworkThen(context, "您当前不是在Wifi下，是否继续下载？", new StartDownloadTask(this, url, imagePath));
        return;

    }

}
