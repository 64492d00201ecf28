/*
 * Runnable that, whenever it is run, hands its stored APK URL and name to the activity reached
 * through the bridge, via processApkUrl.
 */
package com.quameto.ui.activitys;

/**
 * 处理Apk下载地址。
 */
class ApkDownloadTask implements Runnable{
    
    final JsBridge owner;
    final String apkUrl;
    final String apkName;
    
    
    ApkDownloadTask(JsBridge host, String url, String name) {
        owner = host;
        apkUrl = url;
        apkName = name;
    }
    
    @Override
    public void run() {
        owner.activity.processApkUrl(apkUrl, apkName);
    }
}
