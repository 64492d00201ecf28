package com.quameto.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import com.quameto.App;
import com.quameto.ui.activitys.BaoGuoBaseActivity;
import com.quameto.ui.activitys.NewHomeActivity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Sharing to WeChat (friends and Moments), QQ and QZone through the Umeng social service
 * ({@link #socialService}). Images are addresses: a web address, a "res://" address of an app
 * drawable or the path of a screenshot file. The end of a share from the home screen or the pass-guarantee
 * class is told to it by its result broadcast ("result": shared).
 */
public class ShareUtils {

    /** The Umeng share service; screens hand it their single-sign-on results. */
    public static final UMSocialService socialService = UMServiceFactory.getUMSocialService("com.umeng.share");

    public static final String PLATFORM_WECHAT = "weixin";
    public static final String PLATFORM_WECHAT_CIRCLE = "weixin_circle";
    public static final String PLATFORM_QQ = "qq";
    public static final String PLATFORM_QZONE = "qzone";

    /** The app's public download page, shared by the invitation. */
    public static final String APP_SHOW_URL = "http://api.share.example/d/appshow/239/";

    private static final String[] PLATFORMS = {PLATFORM_WECHAT, PLATFORM_WECHAT_CIRCLE, PLATFORM_QQ, PLATFORM_QZONE};
    private static final String[] PLATFORM_NAMES = {"微信好友", "微信朋友圈", "QQ好友", "QQ空间"};

    private ShareUtils() {
    }

    public static void shareToWeChat(Context context, String content, String url, String title, int iconRes) {
        share(context, PLATFORM_WECHAT, title, content, url, resourceImage(context, iconRes));
    }

    public static void shareToWeChatCircle(Context context, String content, String url, String title, int iconRes) {
        share(context, PLATFORM_WECHAT_CIRCLE, title, content, url, resourceImage(context, iconRes));
    }

    public static void shareToQQ(Context context, String content, String url, String title, int iconRes) {
        share(context, PLATFORM_QQ, title, content, url, resourceImage(context, iconRes));
    }

    public static void shareToQZone(Context context, String content, String url, String title, int iconRes) {
        share(context, PLATFORM_QZONE, title, content, url, resourceImage(context, iconRes));
    }

    /** Shares to QZone with a web image (imageUrl). */
    public static void showQZoneShareDialog(Context context, String title, String imageUrl, String content, String url) {
        share(context, PLATFORM_QZONE, title, content, url, imageUrl);
    }

    /**
     * Lets the user pick WeChat, Moments, QQ or QZone, then shares there. A null title shares
     * under the app's name.
     */
    public static void showShareDialog(final Activity activity, String title, final String imageUrl,
                                       final String content, final String url) {
        final String shareTitle = TextUtils.isEmpty(title) ? appName(activity) : title;
        new AlertDialog.Builder(activity)
                .setTitle("分享到")
                .setItems(PLATFORM_NAMES, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        share(activity, PLATFORMS[which], shareTitle, content, url, imageUrl);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Shares title, content and url, with a screenshot of the current screen when capture (the
     * status bar left out unless withStatusBar). showBoard lets the user pick the platform;
     * otherwise it goes to WeChat Moments.
     */
    public static void captureAndShare(Context context, boolean capture, boolean withStatusBar, String title,
                                       String content, String url, boolean showBoard) {
        Activity activity = context instanceof Activity ? (Activity) context : App.getInstance().getCurrentActivity();
        String image = capture && activity != null ? saveScreenshot(activity, withStatusBar) : null;
        if (showBoard && activity != null && !activity.isFinishing()) {
            showShareDialog(activity, title, image, content, url);
        } else {
            share(context, PLATFORM_WECHAT_CIRCLE, title, content, url, image);
        }
    }

    /** Invites friends to the app: its download page, with the app icon. */
    public static void shareAppInvite(Context context) {
        String name = appName(context);
        String content = "我在用「" + name + "」练题、模拟考试，考驾照更轻松，一起来试试吧！";
        String icon = resourceImage(context, context.getApplicationInfo().icon);
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            showShareDialog((Activity) context, name, icon, content, APP_SHOW_URL);
        } else {
            share(context, PLATFORM_WECHAT, name, content, APP_SHOW_URL, icon);
        }
    }

    private static void share(final Context context, String platform, String title, String content, String url, String image) {
        socialService.postShare(context, platform, title, content, url, image, new SnsPostListener() {
            @Override
            public void onComplete(String platform, int eCode) {
                String action = context instanceof BaoGuoBaseActivity ? "com.quameto.action.notify.baoguo.share.result"
                        : context instanceof NewHomeActivity ? "com.quameto.action.notify.homeshare.share.result" : null;
                if (action != null) {
                    context.sendBroadcast(new Intent(action).putExtra("result", eCode == 200).setPackage(context.getPackageName()));
                }
            }
        });
    }

    private static String resourceImage(Context context, int resId) {
        return resId == 0 ? null : AppHelper.getResourceUri(context, resId).toString();
    }

    private static String appName(Context context) {
        CharSequence label = context.getApplicationInfo().loadLabel(context.getPackageManager());
        return label == null ? "" : label.toString();
    }

    /** The window of activity drawn into a PNG file in the cache folder "share"; null on failure. */
    static String saveScreenshot(Activity activity, boolean withStatusBar) {
        View decor = activity.getWindow().getDecorView();
        int width = decor.getWidth();
        int height = decor.getHeight();
        if (width <= 0 || height <= 0) {
            return null;
        }
        Rect frame = new Rect();
        decor.getWindowVisibleDisplayFrame(frame);
        int top = withStatusBar ? 0 : Math.max(0, Math.min(frame.top, height - 1));
        Bitmap full = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(full));
        Bitmap shot = top > 0 ? Bitmap.createBitmap(full, 0, top, width, height - top) : full;
        File dir = new File(activity.getCacheDir(), "share");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, "screenshot_" + System.currentTimeMillis() + ".png");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getPath();
        } catch (IOException e) {
            Logger.error("ShareUtils", "screenshot not saved", e);
            return null;
        } finally {
            AppHelper.closeQuietly(out);
            if (shot != full) {
                shot.recycle();
            }
            full.recycle();
        }
    }
}
