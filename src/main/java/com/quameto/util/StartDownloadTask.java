/*
 * Replaces any download for a URL with a fresh one. An existing task with that URL is paused and
 * deleted in the service, if the service is connected. Its notification is cancelled and it is
 * dropped from the list. A new DownloadItem is then queued, and either started at once or left to
 * onServiceConnected after binding.
 */
package com.quameto.util;

import com.wuba.android.lib.commons.ToastUtil;

class StartDownloadTask implements Runnable {

    final DownloadManager manager;

    final String url;

    final String path;

    StartDownloadTask(DownloadManager manager, String url, String path) {
        this.manager = manager;
        this.url = url;
        this.path = path;
    }

    @Override
    public void run() {
        DownloadItem dl = manager.findTask(url);
        if (dl != null) {
            // 取消当前任务
            if (manager.service != null) {
                manager.service.pauseDownload(dl);
                manager.service.deleteDownload(dl, dl, manager.context);
            }
            dl.cancelNotification();
            // The old item is removed even when the service is not connected, so the list never
            // holds two tasks for one URL.
            manager.tasks.remove(dl);
        }
        ToastUtil.showToast(manager.context, "开始下载...");
        // 启动新任务
        DownloadItem item = new DownloadItem(manager, manager.context, url, path);
        manager.tasks.add(item);
        // Before connection, the new item waits in tasks and onServiceConnected starts it.
        if (manager.service == null) {
            manager.bindDownloadService();
        } else {
            manager.service.startDownload(manager.context, item, item);
        }
    }

}
