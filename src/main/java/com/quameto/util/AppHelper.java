package com.quameto.util;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.DraweeView;
import com.quameto.App;
import com.quameto.account.AccountManager;
import com.quameto.bean.AdDownToolList;
import com.quameto.bean.AdDownloadItem;
import com.quameto.bean.video.BaseVideoItem;
import com.quameto.business.WebPageLauncher;
import com.quameto.dao.database.UserPrefs;
import com.quameto.net.RequestManager;
import com.quameto.ui.activitys.supercoach.CoachListActivity;
import com.wuba.android.lib.commons.DeviceUtil;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Static helpers shared by the whole app: the backend addresses, request signing, car type
 * checks, bitmaps, keyboard, alarms and a few screen openers.
 * <p>
 * Backend addresses. Every service hangs off one base, {@link #API_BASE}: by default
 * "http://api.driving-school.example", or the value of the system property "quameto.api.base"
 * (read once, when this class loads; tests and the start command may also assign the field).
 * Each service has its own first path segment:
 * <pre>
 *   api        BASE/api/PATH                 buildApiUrl, buildApiUrlSigned
 *   versioned  BASE/versioned/VERSION/NAME   buildVersionedUrl (VERSION = the app's versionName,
 *              BASE/versioned/NAME           the second form when it is left out); ad, guide,
 *                                            homead, config, version, banad, adclick
 *   vapi       BASE/vapi/PATH                buildVersionedApiUrlSigned
 *   op         BASE/op/PATH                  buildOpUrl, buildOpBaseUrl (coins, gifts, signing)
 *   user       BASE/user/PATH                buildUserUrl, buildUserUrlSigned
 *   userapi    BASE/userapi/PATH             buildUserApiUrl (login, getuser, saveuser)
 *   partner    BASE/partner/PATH             buildPartnerUrl (partner school SMS and progress)
 *   mobile     BASE/mobile/PATH              buildMobileUrl (insurance, mobile checks)
 *   ad         BASE/ad/                      buildAdUrl (home banners)
 *   bbs        BASE/bbs/PATH                 buildBbsUrl, buildBbsUrlSigned (community)
 *   bbsapi     BASE/bbsapi/PATH              buildBbsApiUrl (community web pages)
 *   service    BASE/service/PATH             buildServiceUrlSigned
 *   video      BASE/video/PATH               buildVideoTechUrl (relative video files)
 *   duiba      BASE/duiba/PATH               getDuibaUrl (credits mall pages)
 * </pre>
 * A leading "/" of PATH is dropped. Query parameters are URL-encoded (UTF-8). Signed addresses
 * carry their parameters sorted by key plus "sign", computed by {@link ParamEncoder}: the MD5 hex
 * of "k1=v1&amp;k2=v2..." over the sorted parameters with raw values.
 */
public class AppHelper {

    public static final String DEFAULT_API_BASE = "http://api.driving-school.example";

    /** The backend base address, without a trailing "/". */
    public static String API_BASE = trimEnd(System.getProperty("quameto.api.base", DEFAULT_API_BASE));

    /** Broadcast action of the daily coin reminder alarm. */
    public static final String ACTION_COIN_ALARM = "com.quameto.action.COIN_ALARM";

    static final String TAG = "AppHelper";

    private static CoinAlarmReceiver sAlarmReceiver;

    private AppHelper() {
    }

    // ------------------------------------------------------------------ backend addresses

    public static String buildApiUrl(String path, Context context) {
        return serviceUrl("api", path);
    }

    public static String buildApiUrlSigned(String path, Map<String, String> params) {
        return signedUrl("api", path, params);
    }

    /**
     * The address of an ad/config endpoint; withVersion puts the app's version name in the path.
     */
    public static String buildVersionedUrl(String name, Context context, boolean withVersion) {
        String version = withVersion ? AppVersionUtil.getVersionName(context) : "";
        return TextUtils.isEmpty(version) ? serviceUrl("versioned", name)
                : serviceUrl("versioned", encode(version) + "/" + trimStart(name));
    }

    public static String buildVersionedApiUrlSigned(String path, Map<String, String> params) {
        return signedUrl("vapi", path, params);
    }

    /** The op address with params in its query; with no params it ends with the path itself. */
    public static String buildOpUrl(String path, Map<String, String> params) {
        return appendQuery(serviceUrl("op", path), params);
    }

    public static String buildOpBaseUrl(String path, Context context) {
        return serviceUrl("op", path);
    }

    public static String buildUserApiUrl(String path) {
        return serviceUrl("userapi", path);
    }

    public static String buildUserUrl(String path) {
        return serviceUrl("user", path);
    }

    public static String buildUserUrlSigned(String path, Map<String, String> params) {
        return signedUrl("user", path, params);
    }

    public static String buildPartnerUrl(String path, Context context) {
        return serviceUrl("partner", path);
    }

    public static String buildMobileUrl(String path, Context context) {
        return serviceUrl("mobile", path);
    }

    /** The home banner endpoint (its type and time come as query parameters). */
    public static String buildAdUrl(Context context) {
        return API_BASE + "/ad/";
    }

    public static String buildBbsUrl(String path, Context context) {
        return serviceUrl("bbs", path);
    }

    public static String buildBbsUrlSigned(String path, Map<String, String> params) {
        return signedUrl("bbs", path, params);
    }

    public static String buildBbsApiUrl(String path, Context context) {
        return serviceUrl("bbsapi", path);
    }

    public static String buildServiceUrlSigned(String path, Map<String, String> params) {
        return signedUrl("service", path, params);
    }

    /** The full address of a video given relative to the video service. */
    public static String buildVideoTechUrl(Context context, String url) {
        return serviceUrl("video", url);
    }

    /** The credits mall address prefix: pages under it open in the Duiba credits screen. */
    public static String getDuibaUrl() {
        return API_BASE + "/duiba/";
    }

    /**
     * Extra request headers for url: the app's common params ({@link #getCommonParams}) for the
     * app's own backend, none for other hosts (ad notice addresses and such).
     */
    public static Map<String, String> buildHeaderParams(String url) {
        if (url != null && url.startsWith(API_BASE + "/")) {
            return getCommonParams();
        }
        return new HashMap<String, String>();
    }

    /**
     * Headers that tell the backend which app and device sends a request: productid, os, osv,
     * version, channel and imei.
     */
    public static Map<String, String> getCommonParams() {
        Context context = App.getInstance();
        Map<String, String> headers = new LinkedHashMap<String, String>();
        headers.put("productid", "22");
        headers.put("os", "android");
        headers.put("osv", Build.VERSION.RELEASE == null ? "" : Build.VERSION.RELEASE);
        if (context != null) {
            headers.put("version", AppVersionUtil.getVersionName(context));
            headers.put("channel", DeviceUtil.getChannel(context));
            headers.put("imei", DeviceUtil.getImei(context));
        }
        return headers;
    }

    /** The send time ("time", ms) and the app version of a post. */
    public static Map<String, String> buildTimestampParams(Context context) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("time", String.valueOf(System.currentTimeMillis()));
        params.put("version", AppVersionUtil.getVersionName(context));
        return params;
    }

    /**
     * The signature of posted text: "ctime" (ms) and "contentsign", the MD5 of the text followed
     * by ctime, so the backend can check that the content arrived unchanged.
     */
    public static Map<String, String> buildSignupParams(String content) {
        String time = String.valueOf(System.currentTimeMillis());
        Map<String, String> params = new HashMap<String, String>();
        params.put("ctime", time);
        params.put("contentsign", DigestUtil.digest((content == null ? "" : content) + time));
        return params;
    }

    private static String serviceUrl(String service, String path) {
        return API_BASE + "/" + service + "/" + trimStart(path);
    }

    private static String signedUrl(String service, String path, Map<String, String> params) {
        return appendQuery(serviceUrl(service, path), ParamEncoder.encode(params));
    }

    private static String appendQuery(String url, Map<String, String> params) {
        if (params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url);
        sb.append(url.indexOf('?') < 0 ? '?' : '&');
        boolean first = true;
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (!first) {
                sb.append('&');
            }
            first = false;
            sb.append(encode(e.getKey())).append('=').append(encode(e.getValue()));
        }
        return sb.toString();
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s == null ? "" : s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String trimStart(String path) {
        String p = path == null ? "" : path;
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        return p;
    }

    private static String trimEnd(String base) {
        String b = base == null || base.trim().isEmpty() ? DEFAULT_API_BASE : base.trim();
        while (b.endsWith("/")) {
            b = b.substring(0, b.length() - 1);
        }
        return b;
    }

    // ------------------------------------------------------------------ car types and user

    /** The qualification banks (car types 4 to 8: passenger, freight, dangerous goods, instructor, taxi). */
    public static boolean isAdvancedCarType(Context context) {
        return UserPrefs.getCarType(context) > 3;
    }

    /**
     * The partner school's students: ordinary licence car types in province "25", who confirm
     * their school data on the saibo screens.
     */
    public static boolean isSpecialCarType(Context context) {
        return !isAdvancedCarType(context) && "25".equals(UserPrefs.getProId(context));
    }

    /** True when the stored coin day is not today, i.e. the first home visit of the day. */
    public static boolean isNewDay() {
        return !isSameDay(UserPrefs.getCoin(), System.currentTimeMillis());
    }

    private static boolean isSameDay(long a, long b) {
        Calendar ca = Calendar.getInstance();
        ca.setTimeInMillis(a);
        Calendar cb = Calendar.getInstance();
        cb.setTimeInMillis(b);
        return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR)
                && ca.get(Calendar.DAY_OF_YEAR) == cb.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * The signed-in user as the web pages read it (serialised to JSON by the callers).
     */
    public static Map<String, String> buildLoginBean() {
        Context context = App.getInstance();
        Map<String, String> bean = new LinkedHashMap<String, String>();
        bean.put("userid", AccountManager.getInstance(context).getUserId());
        bean.put("usercode", UserPrefs.getUserCode(context));
        bean.put("nickname", UserPrefs.getUserName(context));
        bean.put("face", UserPrefs.getUserFace(context));
        bean.put("mobile", UserPrefs.getMobile(context));
        bean.put("cityid", UserPrefs.getCityId(context));
        bean.put("cartype", String.valueOf(UserPrefs.getCarType(context)));
        bean.put("kemutype", String.valueOf(UserPrefs.getKemuType(context)));
        bean.put("imei", DeviceUtil.getImei(context));
        return bean;
    }

    /** "合格" or "不合格" for an exam score of the user's car type. */
    public static String getScoreLabel(int score) {
        Context context = App.getInstance();
        int carType = context == null ? 0 : UserPrefs.getCarType(context);
        return score >= StringUtils.getPassScore(carType) ? "合格" : "不合格";
    }

    /**
     * The share pages by channel: [0] the exam results page, which takes "?sourcelist=" with the
     * results to show.
     */
    public static String[] getChannelLabels(Context context) {
        return new String[]{buildApiUrl("share/examresult", context)};
    }

    // ------------------------------------------------------------------ views and text

    public static int dpToPx(Context context, float dp) {
        return DeviceUtil.dip2px(context, dp);
    }

    /** A Fresco "res://" address of a resource of this app. */
    public static Uri getResourceUri(Context context, int resId) {
        return new Uri.Builder().scheme("res").authority(context.getPackageName())
                .path(String.valueOf(resId)).build();
    }

    /** Starts or stops the animation of a Fresco view's current image (a GIF, say). */
    public static void setAnimating(View view, boolean animating) {
        if (!(view instanceof DraweeView)) {
            return;
        }
        DraweeController controller = ((DraweeView<?>) view).getController();
        Animatable animatable = controller == null ? null : controller.getAnimatable();
        if (animatable == null) {
            return;
        }
        if (animatable.isRunning() && !animating) {
            animatable.stop();
        } else if (!animatable.isRunning() && animating) {
            animatable.start();
        }
    }

    /** show 1 focuses view and shows the soft keyboard for it; any other value hides it. */
    public static void toggleKeyboard(View view, int show) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        if (show == 1) {
            view.requestFocus();
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        } else {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** The text without any whitespace; null stays null. */
    public static String removeWhitespace(String s) {
        return s == null ? null : s.replaceAll("\\s+", "");
    }

    /**
     * Full-width forms (U+FF01..U+FF5E and the ideographic space) turned into their ASCII forms,
     * so mixed text wraps evenly in a TextView.
     */
    public static String toHalfWidth(String s) {
        if (s == null) {
            return null;
        }
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] == '\u3000') {
                chars[i] = ' ';
            } else if (chars[i] >= '\uFF01' && chars[i] <= '\uFF5E') {
                chars[i] = (char) (chars[i] - 0xFEE0);
            }
        }
        return new String(chars);
    }

    /** Rounds up to the next half: 3.2 gives 3.5, 3.6 gives 4.0, 3.5 stays. */
    public static float roundUpToHalf(float value) {
        return (float) (Math.ceil(value * 2.0) / 2.0);
    }

    /**
     * A date of the backend ("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", or epoch
     * seconds/milliseconds). Null or unreadable text gives the epoch (time 0), never null.
     */
    public static Date parseDate(String text) {
        if (TextUtils.isEmpty(text)) {
            return new Date(0);
        }
        String s = text.trim();
        if (s.matches("\\d{9,13}")) {
            long value = Long.parseLong(s);
            return new Date(s.length() <= 10 ? value * 1000L : value);
        }
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
        for (String pattern : patterns) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setLenient(false);
            ParsePosition pos = new ParsePosition(0);
            Date date = format.parse(s, pos);
            if (date != null && pos.getIndex() == s.length()) {
                return date;
            }
        }
        Logger.warn(TAG, "unreadable date " + text);
        return new Date(0);
    }

    // ------------------------------------------------------------------ bitmaps and files

    /** The bitmap as PNG, Base64 without line breaks. */
    public static String bitmapToPngBase64(Bitmap bitmap) {
        return bitmapToBase64(bitmap, 100, Bitmap.CompressFormat.PNG, false);
    }

    /**
     * The bitmap compressed with format and quality, in Base64 (lines of 76 characters when
     * wrapLines, else one line). A null bitmap gives "".
     */
    public static String bitmapToBase64(Bitmap bitmap, int quality, Bitmap.CompressFormat format, boolean wrapLines) {
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(format, quality, out);
        return Base64.encodeToString(out.toByteArray(), wrapLines ? Base64.DEFAULT : Base64.NO_WRAP);
    }

    /**
     * Blurs bitmap with a box blur of radius (three passes, close to a Gaussian). A mutable bitmap
     * is blurred in place and returned; otherwise a blurred ARGB_8888 copy is returned.
     */
    public static Bitmap blurBitmap(Bitmap bitmap, int radius) {
        if (bitmap == null || radius < 1) {
            return bitmap;
        }
        Bitmap target = bitmap.isMutable() ? bitmap : bitmap.copy(Bitmap.Config.ARGB_8888, true);
        int w = target.getWidth();
        int h = target.getHeight();
        int[] pixels = new int[w * h];
        int[] tmp = new int[w * h];
        target.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, tmp, w, h, radius);
            boxBlur(tmp, pixels, h, w, radius);
        }
        target.setPixels(pixels, 0, w, 0, 0, w, h);
        return target;
    }

    /**
     * One horizontal box blur pass of the w x h image in, written transposed (h x w) into out, so
     * two calls blur both directions.
     */
    private static void boxBlur(int[] in, int[] out, int w, int h, int radius) {
        int div = radius * 2 + 1;
        for (int y = 0; y < h; y++) {
            int row = y * w;
            int a = 0, r = 0, g = 0, b = 0;
            for (int i = -radius; i <= radius; i++) {
                int p = in[row + Math.min(Math.max(i, 0), w - 1)];
                a += p >>> 24;
                r += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
            }
            for (int x = 0; x < w; x++) {
                out[x * h + y] = ((a / div) << 24) | ((r / div) << 16) | ((g / div) << 8) | (b / div);
                int pIn = in[row + Math.min(x + radius + 1, w - 1)];
                int pOut = in[row + Math.max(x - radius, 0)];
                a += (pIn >>> 24) - (pOut >>> 24);
                r += ((pIn >> 16) & 0xff) - ((pOut >> 16) & 0xff);
                g += ((pIn >> 8) & 0xff) - ((pOut >> 8) & 0xff);
                b += (pIn & 0xff) - (pOut & 0xff);
            }
        }
    }

    public static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            // nothing left to do with a stream that fails to close
        }
    }

    /** Free bytes on the external storage, 0 when it is not mounted. */
    public static long getAvailableStorageBytes() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return 0;
        }
        try {
            StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
            if (Build.VERSION.SDK_INT >= 18) {
                return stat.getAvailableBytes();
            }
            return (long) stat.getAvailableBlocks() * stat.getBlockSize();
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }

    /** A path for a temporary copy of an image, in the app's cache folder "images". */
    public static String getTempImagePath(String fileName) {
        Context context = App.getInstance();
        File base = context.getExternalCacheDir();
        if (base == null) {
            base = context.getCacheDir();
        }
        File dir = new File(base, "images");
        if (!dir.exists() && !dir.mkdirs()) {
            Logger.warn(TAG, "can't create " + dir);
        }
        return new File(dir, fileName).getPath();
    }

    // ------------------------------------------------------------------ network and ads

    /**
     * Runs action at once on Wi-Fi. On a metered network the user confirms message first; with
     * no network a toast says so and action does not run. The confirm dialog needs an activity:
     * context, else the app's current activity (none: action runs).
     */
    public static void checkNetworkThen(Context context, String message, final Runnable action) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, "网络不可用，请检查网络连接", Toast.LENGTH_SHORT).show();
            return;
        }
        if (NetworkUtils.isWifiConnected(context)) {
            action.run();
            return;
        }
        Activity activity = context instanceof Activity ? (Activity) context : App.getInstance().getCurrentActivity();
        if (activity == null || activity.isFinishing()) {
            action.run();
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage(message)
                .setPositiveButton("继续", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        action.run();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Requests each address once and drops the answers: the third-party show/click counters of
     * an ad. Empty entries are skipped.
     */
    public static void prefetchUrls(Context context, String[] urls) {
        if (urls == null) {
            return;
        }
        for (final String url : urls) {
            if (TextUtils.isEmpty(url)) {
                continue;
            }
            StringRequest request = new StringRequest(url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Logger.debug(TAG, "notice sent: " + url);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Logger.warn(TAG, "notice failed: " + url + " " + error);
                }
            });
            request.setShouldCache(false);
            RequestManager.getInstance(context).addToQueue(request);
        }
    }

    /**
     * Tells the backend that an ad was tapped: GET versioned "adclick" with the slot (guide,
     * practopbanad, simulationad, jkqad ...), the ad's source/type, city, car type and device.
     */
    public static void reportAdClick(Context context, String slot, String source) {
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("slot", slot == null ? "" : slot);
        params.put("source", source == null ? "" : source);
        params.put("cityid", UserPrefs.getCityId(context));
        params.put("cartype", String.valueOf(UserPrefs.getCarType(context)));
        params.put("imei", DeviceUtil.getImei(context));
        params.put("time", String.valueOf(System.currentTimeMillis()));
        prefetchUrls(context, new String[]{appendQuery(buildVersionedUrl("adclick", context, true), params)});
    }

    /**
     * False while any tools entry still carries its "new" flag (tips.newflag1 "true", cleared
     * when the entry is opened).
     */
    public static boolean isNoNewTips(AdDownToolList list) {
        if (list == null || list.getBusybox() == null || list.getBusybox().getData() == null) {
            return true;
        }
        return isNoNewTips(list.getBusybox().getData().getSecond());
    }

    public static boolean isNoNewTips(List<AdDownloadItem> items) {
        if (items == null) {
            return true;
        }
        for (AdDownloadItem item : items) {
            if (item != null && item.getTips() != null && "true".equalsIgnoreCase(item.getTips().getNewflag1())) {
                return false;
            }
        }
        return true;
    }

    // ------------------------------------------------------------------ intents and screens

    public static boolean hasResolvableActivity(Context context, Intent intent) {
        return context != null && intent != null
                && intent.resolveActivity(context.getPackageManager()) != null;
    }

    /** True unless url starts with http:// or https:// (an app scheme such as tel: or weixin:). */
    public static boolean isNotHttpUrl(String url) {
        if (url == null) {
            return true;
        }
        String lower = url.trim().toLowerCase(Locale.US);
        return !lower.startsWith("http://") && !lower.startsWith("https://");
    }

    /** Opens this app's page in the market app, else its web page; a toast when neither opens. */
    public static void openMarket(Context context) {
        String pkg = context.getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg));
        if (!hasResolvableActivity(context, intent)) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + pkg));
        }
        startActivity(context, intent, "没有找到应用市场");
    }

    public static void openCoachList(Context context) {
        startActivity(context, new Intent(context, CoachListActivity.class), null);
    }

    /** Opens the credits mall (Duiba) signed in as the current user. */
    public static void openCreditStore(Context context) {
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("uid", AccountManager.getInstance(context).getUserId());
        WebPageLauncher.openWebPage(context, "积分商城", appendQuery(getDuibaUrl() + "autologin", params));
    }

    /**
     * Plays a video of a course list: the item's action opens the video screen, which plays the
     * downloaded file or streams it. courseType is the list's subject (2 or 3); the action's own
     * parameters carry it on, so it is not read here.
     */
    public static void openVideoAction(Context context, BaseVideoItem<?> item, int courseType) {
        if (item == null || item.getAction() == null) {
            Logger.warn(TAG, "video of course " + courseType + " has no action");
            return;
        }
        ActionRouter.route(context, item.getAction());
    }

    private static void startActivity(Context context, Intent intent, String failText) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            if (failText != null) {
                Toast.makeText(context, failText, Toast.LENGTH_SHORT).show();
            }
        }
    }

    // ------------------------------------------------------------------ coin reminder alarm

    /**
     * Sets the daily coin reminder at the time of day of timeMillis (the next such time when it
     * has passed), under requestCode. The reminder is a notification, shown while the switch
     * (UserPrefs coin alarm state) is on and the user has not been to the home screen that day.
     */
    public static void scheduleAlarm(Context context, long timeMillis, int requestCode) {
        Context app = context.getApplicationContext();
        registerAlarmReceiver(app);
        long trigger = timeMillis;
        long now = System.currentTimeMillis();
        while (trigger <= now) {
            trigger += AlarmManager.INTERVAL_DAY;
        }
        AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        if (am != null) {
            am.setRepeating(AlarmManager.RTC_WAKEUP, trigger, AlarmManager.INTERVAL_DAY, alarmIntent(app, requestCode));
        }
    }

    public static void cancelAlarm(Context context, int requestCode) {
        Context app = context.getApplicationContext();
        PendingIntent pi = alarmIntent(app, requestCode);
        AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        if (am != null) {
            am.cancel(pi);
        }
        pi.cancel();
    }

    private static PendingIntent alarmIntent(Context context, int requestCode) {
        Intent intent = new Intent(ACTION_COIN_ALARM).setPackage(context.getPackageName());
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= 23) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        return PendingIntent.getBroadcast(context, requestCode, intent, flags);
    }

    /**
     * The reminder receiver is registered with the application context (the manifest declares no
     * receiver), so it hears the alarm while the app's process lives.
     */
    private static synchronized void registerAlarmReceiver(Context app) {
        if (sAlarmReceiver != null) {
            return;
        }
        sAlarmReceiver = new CoinAlarmReceiver();
        IntentFilter filter = new IntentFilter(ACTION_COIN_ALARM);
        if (Build.VERSION.SDK_INT >= 33) {
            app.registerReceiver(sAlarmReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            app.registerReceiver(sAlarmReceiver, filter);
        }
    }

    /** Shows the coin reminder notification; tapping it opens the app. */
    public static class CoinAlarmReceiver extends BroadcastReceiver {

        static final String CHANNEL_ID = "coin_reminder";

        @Override
        public void onReceive(Context context, Intent intent) {
            if (!UserPrefs.isCoinAlarmState() || !isNewDay()) {
                return;
            }
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (nm == null) {
                return;
            }
            if (Build.VERSION.SDK_INT >= 26) {
                nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "签到提醒", NotificationManager.IMPORTANCE_DEFAULT));
            }
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            int flags = PendingIntent.FLAG_UPDATE_CURRENT;
            if (Build.VERSION.SDK_INT >= 23) {
                flags |= PendingIntent.FLAG_IMMUTABLE;
            }
            Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                    ? new Notification.Builder(context, CHANNEL_ID) : new Notification.Builder(context);
            builder.setSmallIcon(android.R.drawable.ic_popup_reminder)
                    .setContentTitle("签到提醒")
                    .setContentText("今天的金币还没有领取，快来打卡吧")
                    .setAutoCancel(true);
            if (launch != null) {
                builder.setContentIntent(PendingIntent.getActivity(context, 0, launch, flags));
            }
            nm.notify(CHANNEL_ID.hashCode(), builder.build());
        }
    }
}
