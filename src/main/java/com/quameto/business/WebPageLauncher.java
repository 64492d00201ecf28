/*
 * Opens web pages in an activity chosen from the URL. resolveActivityClass returns CreditActivity
 * when the URL contains AppHelper.getDuibaUrl(), and WebViewNormalActivity otherwise. Each
 * launcher builds an explicit Intent with title, url and is_local, then adds its own extras such
 * as is_launch_main, show_close or is_form_collect. openWebPage and startWebPageSimple both end in
 * startWebPageWithLaunchMain with isLaunchMain false.
 */
package com.quameto.business;

import android.content.Context;
import android.content.Intent;

import cn.com.duiba.credits.CreditActivity;

import com.quameto.util.AppHelper;
import com.quameto.ui.activitys.WebViewNormalActivity;

/**
 * 用户启动webview的入口
 */
public class WebPageLauncher {

    /**
     * 根据url返回对应的activity
     */
    public static Class<?> resolveActivityClass(String url) {
        Class<?> clazz = WebViewNormalActivity.class;
        // A null or empty url keeps the default activity. The contains test matches the credits
        // URL anywhere in the string, not only as a prefix.
        if (url != null && !url.isEmpty() && url.contains(AppHelper.getDuibaUrl())) {
            clazz = CreditActivity.class;
        }
        return clazz;
    }

    /**
     * 启动普通网页 用来添加收藏
     */
    public static void startWebPage(Context context,String taregt_title,String target_url){
        Class<?> clazz = resolveActivityClass(target_url);
        // No FLAG_ACTIVITY_NEW_TASK is added, so context needs to be an Activity for startActivity
        // to succeed.
        Intent intent = new Intent(context, clazz);
        intent.putExtra("title", taregt_title);
        intent.putExtra("url", target_url);
        intent.putExtra("is_local", false);
        // Only this launcher sets is_form_collect. It does not set is_launch_main.
        intent.putExtra("is_form_collect", true);
        context.startActivity(intent);
    }

    public static void startWebPageWithLaunchMain(Context context, String target_title, String target_url, boolean isLaunchMain) {
        Class<?> clazz = resolveActivityClass(target_url);
        Intent intent = new Intent(context, clazz);
        intent.putExtra("is_launch_main", isLaunchMain);
        intent.putExtra("title", target_title);
        intent.putExtra("url", target_url);
        intent.putExtra("is_local", false);
        context.startActivity(intent);
    }

    public static void openWebPage(Context context, String target_title, String target_url) {
        // Same result as startWebPageSimple: isLaunchMain is false and is_local is false.
        startWebPageSimple(context, target_title, target_url);
    }

    public static void openWebPageWithClose(Context context, String target_title, String target_url, boolean isLaunchMain) {
        Class<?> clazz = resolveActivityClass(target_url);
        Intent intent = new Intent(context, clazz);
        intent.putExtra("is_launch_main", isLaunchMain);
        intent.putExtra("title", target_title);
        intent.putExtra("url", target_url);
        intent.putExtra("is_local", false);
        // Only this launcher adds show_close. Its other extras match startWebPageWithLaunchMain.
        intent.putExtra("show_close", true);
        context.startActivity(intent);
    }

    /**
     * 简单的webView启动
     */
    public static void startWebPageSimple(Context context, String target_title, String target_url) {
        startWebPageWithLaunchMain(context, target_title, target_url, false);
    }

    /**
     * 本地页面启动
     */
    public static void openLocalWebPage(Context context, String target_title, String target_url) {
        Class<?> clazz = resolveActivityClass(target_url);
        Intent intent = new Intent(context, clazz);
        intent.putExtra("title", target_title);
        intent.putExtra("url", target_url);
        // Apart from leaving out is_launch_main, is_local true is the only difference from
        // startWebPageWithLaunchMain.
        intent.putExtra("is_local", true);
        context.startActivity(intent);
    }

}
