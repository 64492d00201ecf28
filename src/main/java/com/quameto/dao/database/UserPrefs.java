/*
 * Stores device settings and per-user data as static getters and setters over Android
 * SharedPreferences. Most values live in the private "user_info" file, chapter progress lives in
 * "shared_chapter", a few values get files of their own, and some go through
 * SharedPreferencesUtils or, for student info, FileUtils. Several keys are built at call time from
 * the app version name, the current account id, or car type, subject and chapter numbers, so a
 * read finds a value only when it builds its key from the same parts as the write. Login data
 * enters through setLoginUserInfo or saveStudentInfo, which fan out to the single-value setters,
 * and clearUserInfo resets part of that data.
 */
package com.quameto.dao.database;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.quameto.App;
import com.quameto.util.AppVersionUtil;
import com.quameto.util.CookieHelper;
import com.quameto.util.FileUtils;
import com.quameto.util.Logger;
import com.quameto.account.AccountManager;
import com.quameto.bean.api.ApiSaiboStudentInfo;
import com.quameto.bean.login.LoginUserInfo;
import com.wuba.android.lib.commons.DeviceUtil;
import com.wuba.android.lib.commons.SharedPreferencesUtils;

import java.util.Map;

/**
 * 类描述：保存一些配置用户信息的preferences
 */
public class UserPrefs {

    /**
     * The key is spelled "exerices_skin" in both this setter and getExercisesSkin, so a rename
     * must touch both. The method uses App.getInstance() as the Context, so callers need none.
     */
    public static void setExercisesSkin(int skin) {
        getUserInfoPrefs(App.getInstance()).edit().putInt("exerices_skin", skin).apply();
    }

    /**
     * Returns 0 until a skin has been stored.
     */
    public static int getExercisesSkin() {
        return getUserInfoPrefs(App.getInstance()).getInt("exerices_skin", 0);
    }

    /**
     * The setter takes a Context while isFirstDoWrongQuestion uses App.getInstance(). Both resolve
     * to the same "user_info" file, so they read and write one value.
     */
    public static void setFirstDoWrongQuestion(Context context, boolean flag) {
        getUserInfoPrefs(context).edit().putBoolean("first_do_wrong_question", flag).apply();
    }

    /**
     * Defaults to true, so it reports a first time until some caller stores false.
     */
    public static boolean isFirstDoWrongQuestion() {
        return getUserInfoPrefs(App.getInstance()).getBoolean("first_do_wrong_question", true);
    }

    /**
     * Goes through SharedPreferencesUtils rather than getUserInfoPrefs, so this key must be read
     * with the same helper, as isOnlyErrorQuestions does (default false).
     */
    public static void setOnlyErrorQuestions(Context context, boolean flag) {
        SharedPreferencesUtils.putBoolean(context, "is_only_error_questions", flag);
    }

    public static boolean isOnlyErrorQuestions(Context context) {
        return SharedPreferencesUtils.getBoolean(context, "is_only_error_questions", false);
    }

    public static void setDriverNecessarilyVersion(Context context, String version) {
        getUserInfoPrefs(context).edit().putString("driver_necessarily_version", version).apply();
    }

    /**
     * Returns an empty string when no version has been stored.
     */
    public static String getDriverNecessarilyVersion(Context context) {
        return getUserInfoPrefs(context).getString("driver_necessarily_version", "");
    }

    /**
     * clearUserInfo writes 0 here, the same value getVipValidStatus returns for an unset key.
     */
    public static void setVipValidStatus(Context context, int status) {
        getUserInfoPrefs(context).edit().putInt("vip_valid_status", status).apply();
    }

    public static int getVipValidStatus(Context context) {
        return getUserInfoPrefs(context).getInt("vip_valid_status", 0);
    }

    public static void setDiscoverCode(Context context, String code) {
        getUserInfoPrefs(context).edit().putString("discoverv1_code", code).apply();
    }

    /**
     * Returns an empty string when no code has been stored.
     */
    public static String getDiscoverCode(Context context) {
        return getUserInfoPrefs(context).getString("discoverv1_code", "");
    }

    /**
     * The key is "discuss_close" followed by the current version name. A flag marked under one
     * version name reads false again once the name changes.
     */
    public static boolean isDiscussClosed(Context context) {
        return SharedPreferencesUtils.getBoolean(context, "discuss_close" + AppVersionUtil.getVersionName(context), false);
    }

    /**
     * Only ever stores true; no method in this class writes false to this key.
     */
    public static void markDiscussClosed(Context context) {
        SharedPreferencesUtils.putBoolean(context, "discuss_close" + AppVersionUtil.getVersionName(context), true);
    }

    public static void setPkCount(Context context, int count) {
        // Opening "user_info" with MODE_PRIVATE here gives the same file that getUserInfoPrefs
        // returns.
        context.getSharedPreferences("user_info", Context.MODE_PRIVATE).edit().putInt("pk_count", count).apply();
    }

    public static int getPkCount(Context context) {
        return context.getSharedPreferences("user_info", Context.MODE_PRIVATE).getInt("pk_count", 0);
    }

    /**
     * Read-modify-write of the count for the current version name. The first call after a version
     * change reads the default 0 and stores 1; a stored 2 becomes 3.
     */
    public static void incrementAppOpenCount(Context context) {
        SharedPreferencesUtils.putInt(context, "app_open_count" + AppVersionUtil.getVersionName(context), getAppOpenCount(context) + 1);
    }

    public static int getAppOpenCount(Context context) {
        return SharedPreferencesUtils.getInt(context, "app_open_count" + AppVersionUtil.getVersionName(context), 0);
    }

    /**
     * Called once per process start from App.onCreate: counts the launch (getAppOpenCount reads 1
     * on the first launch of a version) and stores the screen size that the ad requests send.
     */
    public static void initPrefs(Context context) {
        // The launch count is bumped before the screen size is stored, and both happen on every
        // call, so calling this twice in one process counts two launches.
        incrementAppOpenCount(context);
        // DisplayMetrics reports the current orientation, so a landscape start stores the longer
        // side as the width.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        setDeviceScreenWidth(context, metrics.widthPixels);
        setDeviceScreenHeight(context, metrics.heightPixels);
    }

    public static void setAppStateChangeTime(Context context, long time) {
        getUserInfoPrefs(context).edit().putLong("app_state_change_time", time).apply();
    }

    /**
     * Returns 0 when no time has been stored. The getter uses App.getInstance() while the setter
     * takes a Context; both reach "user_info".
     */
    public static long getAppStateChangeTime() {
        return getUserInfoPrefs(App.getInstance()).getLong("app_state_change_time", 0);
    }

    public static void setCoin(long coin) {
        SharedPreferences sp = getUserInfoPrefs(App.getInstance());
        // The key is the current account's user id with "Coin" appended; for example, id "42"
        // gives "42Coin". Each account therefore keeps its own balance in the shared file, and
        // after a switch the getter sees the new account's value or 0.
        String key = AccountManager.getInstance(App.getInstance()).getUserId().concat("Coin");
        sp.edit().putLong(key, coin).apply();
    }

    public static long getCoin() {
        SharedPreferences sp = getUserInfoPrefs(App.getInstance());
        String key = AccountManager.getInstance(App.getInstance()).getUserId().concat("Coin");
        return sp.getLong(key, 0);
    }

    public static void setCoinAlarmCheckIn(long time) {
        SharedPreferences sp = getUserInfoPrefs(App.getInstance());
        // Per-account key with the suffix "Coin_alarm_check_in". It is built the same way as the
        // coin key, so it depends on whichever account is current at call time.
        String key = AccountManager.getInstance(App.getInstance()).getUserId().concat("Coin_alarm_check_in");
        sp.edit().putLong(key, time).apply();
    }

    public static long getCoinAlarmCheckIn() {
        SharedPreferences sp = getUserInfoPrefs(App.getInstance());
        String key = AccountManager.getInstance(App.getInstance()).getUserId().concat("Coin_alarm_check_in");
        return sp.getLong(key, 0);
    }

    public static void setCoinAlarmTime(long time) {
        SharedPreferences sp = getUserInfoPrefs(App.getInstance());
        // Per-account key with the suffix "Coin_alarm_time"; getCoinAlarmTime returns 0 when
        // nothing is stored for the current account.
        String key = AccountManager.getInstance(App.getInstance()).getUserId().concat("Coin_alarm_time");
        sp.edit().putLong(key, time).apply();
    }

    public static long getCoinAlarmTime() {
        SharedPreferences sp = getUserInfoPrefs(App.getInstance());
        String key = AccountManager.getInstance(App.getInstance()).getUserId().concat("Coin_alarm_time");
        return sp.getLong(key, 0);
    }

    public static void setCoinAlarmState(boolean state) {
        SharedPreferences sp = getUserInfoPrefs(App.getInstance());
        // Per-account key with the suffix "Coin_alarm_state"; isCoinAlarmState defaults to false.
        String key = AccountManager.getInstance(App.getInstance()).getUserId().concat("Coin_alarm_state");
        sp.edit().putBoolean(key, state).apply();
    }

    public static boolean isCoinAlarmState() {
        SharedPreferences sp = getUserInfoPrefs(App.getInstance());
        String key = AccountManager.getInstance(App.getInstance()).getUserId().concat("Coin_alarm_state");
        return sp.getBoolean(key, false);
    }

    public static void setUserSynch(boolean isSynch) {
        getUserInfoPrefs(App.getInstance()).edit().putBoolean("user_synch", isSynch).apply();
    }

    public static boolean isUserSynch() {
        // Defaults to true when never written.
        return getUserInfoPrefs(App.getInstance()).getBoolean("user_synch", true);
    }

    public static void setChapterOrderIndex(Context context, int carType, int kemuType, int orderIndex) {
        // The index is logged at debug level before it is saved.
        Logger.debug("com.quameto", "storeOrderIndex>>>>" + orderIndex);
        SharedPreferences sp = context.getSharedPreferences("shared_chapter", Context.MODE_PRIVATE);
        // The key puts kemuType before carType, although the parameters come in the other order.
        // For example, carType 2 and kemuType 1 give "1&2".
        sp.edit().putInt(kemuType + "&" + carType, orderIndex).apply();
    }

    public static int getChapterOrderIndex(Context context, int carType, int kemuType) {
        SharedPreferences sp = context.getSharedPreferences("shared_chapter", Context.MODE_PRIVATE);
        // Returns 0 when no index has been saved for this subject and car type pair.
        int orderIndex =  sp.getInt(kemuType + "&" + carType, 0);
        Logger.debug("com.quameto", "getOrderIndex>>>>" + orderIndex);
        return orderIndex;
    }

    public static void setChapterProgress(Context context, int carType, int kemuType, int chapter, int progress) {
        SharedPreferences sp = context.getSharedPreferences("shared_chapter", Context.MODE_PRIVATE);
        // Adds the chapter as a third part; for example, carType 2, kemuType 1 and chapter 5 give
        // "1&2&5". The extra part keeps it from colliding with the two-part order-index key in the
        // same "shared_chapter" file.
        sp.edit().putInt(kemuType + "&" + carType + "&" + chapter, progress).apply();
    }

    public static int getChapterProgress(Context context, int carType, int kemuType, int chapter) {
        SharedPreferences sp = context.getSharedPreferences("shared_chapter", Context.MODE_PRIVATE);
        // Returns 0 for a chapter with no saved progress.
        return sp.getInt(kemuType + "&" + carType + "&" + chapter, 0);
    }

    public static boolean isNightMode(Context context) {
        // Defaults to false, so day mode applies until night mode is switched on.
        return getUserInfoPrefs(context).getBoolean("is_night_mode", false);
    }

    public static void setNightMode(Context context, boolean isNightMode) {
        getUserInfoPrefs(context).edit().putBoolean("is_night_mode", isNightMode).apply();
    }

    public static boolean isPush(Context context) {
        // Defaults to true: pushes stay enabled until the user turns them off.
        return getUserInfoPrefs(context).getBoolean("is_push", true);
    }

    public static void setPush(Context context, boolean isPush) {
        getUserInfoPrefs(context).edit().putBoolean("is_push", isPush).apply();
    }

    public static long getNightTime(Context context) {
        // Returns 0 when no night time has been stored; getDayTime below does the same for its
        // key.
        return getUserInfoPrefs(context).getLong("night_time", 0);
    }

    public static void setNightTime(Context context, long nightTime) {
        getUserInfoPrefs(context).edit().putLong("night_time", nightTime).apply();
    }

    public static long getDayTime(Context context) {
        return getUserInfoPrefs(context).getLong("day_time", 0);
    }

    public static void setDayTime(Context context, long dayTime) {
        getUserInfoPrefs(context).edit().putLong("day_time", dayTime).apply();
    }

    public static boolean isExerciseMove(Context context) {
        // Defaults to true. isExerciseMoveUserInfo reads the same key with the same default.
        return getUserInfoPrefs(context).getBoolean("exercise_move", true);
    }

    public static void setExerciseMove(Context context, boolean isExerciseMove) {
        getUserInfoPrefs(context).edit().putBoolean("exercise_move", isExerciseMove).apply();
    }

    public static boolean isExerciseSound(Context context) {
        // Defaults to false, unlike the other exercise toggles, which default to true.
        return getUserInfoPrefs(context).getBoolean("exercise_sound", false);
    }

    public static void setExerciseSound(Context context, boolean isExerciseSound) {
        getUserInfoPrefs(context).edit().putBoolean("exercise_sound", isExerciseSound).apply();
    }

    public static boolean isExerciseNext(Context context) {
        // Defaults to true.
        return getUserInfoPrefs(context).getBoolean("exercise_next", true);
    }

    public static void setExerciseNext(Context context, boolean isExerciseNext) {
        getUserInfoPrefs(context).edit().putBoolean("exercise_next", isExerciseNext).apply();
    }

    public static int getExerciseTextSize(Context context) {
        // Defaults to 1 rather than 0 when no size has been chosen.
        return getUserInfoPrefs(context).getInt("exercise_text_size", 1);
    }

    public static void setExerciseTextSize(Context context, int exerciseTextSize) {
        getUserInfoPrefs(context).edit().putInt("exercise_text_size", exerciseTextSize).apply();
    }

    public static boolean isExerciseAnalysis(Context context) {
        // Defaults to true.
        return getUserInfoPrefs(context).getBoolean("exercise_analysis", true);
    }

    public static void setExerciseAnalysis(Context context, boolean isExerciseAnalysis) {
        // Unlike the neighbouring setters, this one uses commit(), which writes to disk
        // synchronously on the calling thread. Its boolean success result is not passed back to
        // the caller.
        getUserInfoPrefs(context).edit().putBoolean("exercise_analysis", isExerciseAnalysis).commit();
    }

    public static boolean isExerciseExplain(Context context) {
        // Defaults to true.
        return getUserInfoPrefs(context).getBoolean("exercise_explain", true);
    }

    public static void setExerciseExplain(Context context, boolean isExerciseExplain) {
        getUserInfoPrefs(context).edit().putBoolean("exercise_explain", isExerciseExplain).apply();
    }

    public static boolean isFirstInt(Context context) {
        // The key is suffixed with the current version name, so it reads true again after each
        // version-name change until clearFirstInt runs under that version name.
        return getUserInfoPrefs(context).getBoolean("first_int" + AppVersionUtil.getVersionName(context), true);
    }

    public static void clearFirstInt(Context context) {
        getUserInfoPrefs(context).edit().putBoolean("first_int" + AppVersionUtil.getVersionName(context), false).apply();
    }

    public static void markFirstInMain(Context context) {
        // Stores false under "first_in_main" followed by the current version name.
        getUserInfoPrefs(context).edit().putBoolean("first_in_main" + AppVersionUtil.getVersionName(context), false).apply();
    }

    public static void setToolCodeMd5(Context context, String md5) {
        getUserInfoPrefs(context).edit().putString("tool_code_md5", md5).apply();
    }

    public static String getToolCodeMd5(Context context) {
        // Defaults to the string "0" rather than an empty string.
        return getUserInfoPrefs(context).getString("tool_code_md5", "0");
    }

    public static void setExamTab(Context context, int tab) {
        getUserInfoPrefs(context).edit().putInt("exam_tab", tab).apply();
    }

    public static int getExamTab(Context context) {
        // Defaults to tab 1.
        return getUserInfoPrefs(context).getInt("exam_tab", 1);
    }

    public static void setGoogleBannerDisplayRate(Context context, int rate) {
        getUserInfoPrefs(context).edit().putInt("google_banner_display_rate", rate).apply();
    }

    public static int getGoogleBannerDisplayRate(Context context) {
        // Returns 0 when no rate has been stored.
        return getUserInfoPrefs(context).getInt("google_banner_display_rate", 0);
    }

    public static void markUserFlag(Context context, String key) {
        // The key comes from the caller and shares the "user_info" namespace, so passing a key
        // this class already uses, such as "is_push", overwrites that value. This method only
        // writes true.
        getUserInfoPrefs(context).edit().putBoolean(key, true).apply();
    }

    public static boolean isUserFlagSet(Context context, String key) {
        return getUserInfoPrefs(context).getBoolean(key, false);
    }

    public static void setFlagWithSuffix(Context context, String prefix, int key, boolean value) {
        // String.valueOf(key) and the plain concatenation in setFlagWithCount build identical
        // keys; prefix "tip" with key 3 gives "tip3". The setters are interchangeable. The readers
        // differ only in the result for an unset key: isFlagWithSuffixSet returns false and
        // isFlagDefaultTrue returns true.
        getUserInfoPrefs(context).edit().putBoolean(prefix + String.valueOf(key), value).apply();
    }

    public static boolean isFlagWithSuffixSet(Context context, String prefix, int key) {
        return getUserInfoPrefs(context).getBoolean(prefix + String.valueOf(key), false);
    }

    public static void setFlagWithCount(Context context, String prefix, int key, boolean value) {
        getUserInfoPrefs(context).edit().putBoolean(prefix + key, value).apply();
    }

    public static boolean isFlagDefaultTrue(Context context, String prefix, int key) {
        // Same key as isFlagWithSuffixSet, but an unset key reads true here.
        return getUserInfoPrefs(context).getBoolean(prefix + key, true);
    }

    public static void markCarTypeSelectPageOpened(Context context) {
        // Suffixed with the version code from DeviceUtil, not the version name used by the other
        // per-version keys. It is stored through SharedPreferencesUtils and only ever set to true.
        SharedPreferencesUtils.putBoolean(context, "car_type_select_page_opened" + DeviceUtil.getVersionCode(context), true);
    }

    public static void setXundijiaCommitPhoneNum(Context context, String phoneNum) {
        getUserInfoPrefs(context).edit().putString("xundijia_commitphonenum", phoneNum).apply();
    }

    public static String getXundijiaCommitPhoneNum(Context context) {
        // Defaults to null rather than an empty string, so callers must check for null;
        // getXundijiaCommitUser below behaves the same.
        return getUserInfoPrefs(context).getString("xundijia_commitphonenum", null);
    }

    public static void setXundijiaCommitUser(Context context, String user) {
        getUserInfoPrefs(context).edit().putString("xundijia_commitusr", user).apply();
    }

    public static String getXundijiaCommitUser(Context context) {
        return getUserInfoPrefs(context).getString("xundijia_commitusr", null);
    }

    /**
     * The filter city keys ("filter_city_*") are separate from the user's own city_id, city_name
     * and pro_id keys further down.
     */
    public static void setFilterCityName(Context context, String filterCityName) {
        getUserInfoPrefs(context).edit().putString("filter_city_name", filterCityName).apply();
    }

    public static String getFilterCityName(Context context) {
        // Returns an empty string when no filter city has been stored, as do the other two filter
        // getters.
        return getUserInfoPrefs(context).getString("filter_city_name", "");
    }

    public static void setFilterCityId(Context context, String cityId) {
        getUserInfoPrefs(context).edit().putString("filter_city_id", cityId).apply();
    }

    public static String getFilterCityId(Context context) {
        return getUserInfoPrefs(context).getString("filter_city_id", "");
    }

    public static void setFilterCityProid(Context context, String filterCityProId) {
        getUserInfoPrefs(context).edit().putString("filter_city_proid", filterCityProId).apply();
    }

    public static String getFilterCityProid(Context context) {
        return getUserInfoPrefs(context).getString("filter_city_proid", "");
    }

    public static void saveStudentInfo(Context context, ApiSaiboStudentInfo bean) {
        // Saves the whole bean to file first, which also marks the info as checked, and then
        // copies fields into single keys.
        saveSaiboStudentInfo(context, bean);
        // The real name fills both the real-name key and "name". The bean's gender value becomes
        // the user face, and the numeric id is turned into a string. An id of 0 therefore becomes
        // "0", which setUserId ignores. A null bean throws NullPointerException here, after the
        // checked flag is already set.
        setRealName(context, bean.getRealname());
        setUserName(context, bean.getRealname());
        setUserId(context, bean.getId() + "");
        setMobile(context, bean.getRealmobile());
        setUserFace(context, bean.getGander());
    }

    public static ApiSaiboStudentInfo getSaiboStudentInfo(Context context) {
        // Reads back the object that saveSaiboStudentInfo wrote to "saibo_user_info" through
        // FileUtils.
        return FileUtils.parseFile(context, "saibo_user_info", ApiSaiboStudentInfo.class);
    }

    public static void saveSaiboStudentInfo(Context context, ApiSaiboStudentInfo bean) {
        FileUtils.saveObject(context, "saibo_user_info", bean);
        // The checked flag is set after the save call, so it turns true only once a save has been
        // attempted.
        setSaiboInfoChecked(context, true);
    }

    public static void setSaiboInfoChecked(Context context, boolean isChecked) {
        getUserInfoPrefs(context).edit().putBoolean("saibo_is_info_check", isChecked).apply();
    }

    public static boolean isSaiboInfoChecked(Context context) {
        // Defaults to false until saveSaiboStudentInfo or setSaiboInfoChecked(true) runs.
        return getUserInfoPrefs(context).getBoolean("saibo_is_info_check", false);
    }

    /**
     * 用户头像
     *
     * @param _face
     */
    public static void setUserFace(Context context, String _face){
        // Mode 0 equals Context.MODE_PRIVATE, so this opens the same "user_info" file as
        // getUserInfoPrefs. saveStudentInfo passes a gender value here, and clearUserInfo stores
        // "f0".
        context.getSharedPreferences("user_info", 0).edit().putString("user_face", _face).apply();
    }

    public static String getUserFace(Context context){
        // Returns an empty string when no face has been stored.
        return context.getSharedPreferences("user_info", 0).getString("user_face", "");
    }

    /**
     * 用户年龄
     *
     * @param _age
     */
    public static void setUserAge(Context context, int _age){
        context.getSharedPreferences("user_info", 0).edit().putInt("user_age", _age).apply();
    }

    public static int getUserAge(Context context){
        // Returns 0 when no age has been stored.
        return context.getSharedPreferences("user_info", 0).getInt("user_age", 0);
    }

    /**
     * 用户性别
     *
     * @param _sex
     */
    public static void setUserSex(Context context, int _sex){
        // setLoginUserInfo maps a sex of -1 to 1 before calling this.
        getUserInfoPrefs(context).edit().putInt("user_sex", _sex).apply();
    }

    public static int getUserSex(Context context){
        // Returns 0 when no sex has been stored.
        return getUserInfoPrefs(context).getInt("user_sex", 0);
    }

    /**
     * 用户真实名称
     *
     * @param context
     * @param _name
     */
    public static void setRealName(Context context, String _name){
        // Written through SharedPreferencesUtils. getRealName's fallback, however, comes from the
        // "name" key in "user_info".
        SharedPreferencesUtils.putString(context, "user_realname", _name);
    }

    public static String getRealName(Context context){
        // getUserName is evaluated on every call as the default. If "user_realname" was never
        // stored, the stored name is returned instead; with no real name and a name of "abc", the
        // result is "abc".
        String name =  SharedPreferencesUtils.getString(context, "user_realname", getUserName(context));
        // An empty result from either source becomes null. After clearUserInfo stores "" as the
        // real name, this returns null even if a name is set.
        if (TextUtils.isEmpty(name)) {
            name = null;
        }
        return name;
    }

    /**
     * 读取字符串并将其移除
     *
     * @param context
     * @param key
     */
    public static String takeString(Context context, String key) {
        SharedPreferences sp = getUserInfoPrefs(context);
        // Returns null when the key is absent; removing an absent key changes nothing.
        String v =  sp.getString(key, null);
        // The removal reaches the in-memory map at once, although the disk write is asynchronous.
        // A second takeString for the same key therefore returns null.
        sp.edit().remove(key).apply();
        return v;
    }

    /**
     * 设置用户的城市ProID
     *
     * @param context
     * @param _proid
     */
    public static void setProId(Context context, String _proid){
        context.getSharedPreferences("user_info", 0).edit().putString("pro_id", _proid).apply();
    }

    public static String getProId(Context context){
        // Returns an empty string when no province id has been stored, as do getProName, getCityId
        // and getCityName.
        return context.getSharedPreferences("user_info", 0).getString("pro_id", "");
    }

    /**
     * 设置用户的城市ProName
     *
     * @param context
     * @param _proName
     */
    public static void setProName(Context context, String _proName){
        context.getSharedPreferences("user_info", 0).edit().putString("pro_name", _proName).apply();
    }

    public static String getProName(Context context){
        return context.getSharedPreferences("user_info", 0).getString("pro_name", "");
    }

    /**
     * 设置用户的城市ID
     *
     * @param context
     * @param _cityID
     */
    public static void setCityId(Context context, String _cityID){
        context.getSharedPreferences("user_info", 0).edit().putString("city_id", _cityID).apply();
    }

    public static String getCityId(Context context){
        return context.getSharedPreferences("user_info", 0).getString("city_id", "");
    }
    
    /**
     * 设置用户的城市cityName
     *
     */
    public static void setCityName(Context context,String setCityName){
        context.getSharedPreferences("user_info", 0).edit().putString("city_name", setCityName).apply();
    }
    public static String getCityName(Context context){
       return context.getSharedPreferences("user_info", 0).getString("city_name","");
    }


	/**
     * 设置用户代码
     *
     * @param _usercode
     */
    public static void setUserCode(Context context, String _usercode){
        context.getSharedPreferences("user_info", 0).edit().putString("user_code", _usercode).apply();
    }

    public static String getUserCode(Context context){
        // Returns an empty string when no user code has been stored.
        return context.getSharedPreferences("user_info", 0).getString("user_code", "");
    }

    /**
     * 保存用户的ID
     *
     * @param context
     * @param _id
     */
    public static void setUserId(Context context, String _id){
        // An id of "0" is ignored completely: no cookie is set and any previously stored id stays.
        if ("0".equals(_id)) {
            return;
        }

        // 将用户ID写入接口域名的Cookie
        String url = "http://api.driving-school.example";
        // The id is set as a "userid" cookie with path "/" on two API hosts before it is stored in
        // preferences.
        CookieHelper.setCookie(context, url, "/", "userid", _id);
        url = "http://api.test.driving-school.example";
        CookieHelper.setCookie(context, url, "/", "userid", _id);

        context.getSharedPreferences("user_info", 0).edit().putString("user_id", _id).apply();
    }

    public static String getUserId(Context context){
        // Uses getAll instead of getString because getString throws ClassCastException when the
        // stored value is an Integer.
        Map<String, ?> tmp = context.getSharedPreferences("user_info", 0).getAll();
        Object o = tmp.get("user_id");
        // A String is returned as is and an Integer is converted to text (42 gives "42"); a
        // missing key or any other type gives "-1".
        if (o instanceof String) {
            return  (String) o;
        } else if (o instanceof Integer) {
            return  o.toString();
        } else {
            return  "-1";
        }
    }


    /**
     * 保存登录ID
     *
     * @param context
     * @param _loginId
     */
    public static void setLoginId(Context context, String _loginId){
        context.getSharedPreferences("user_info", 0).edit().putString("login_id", _loginId).apply();
    }

    public static String getLoginId(Context context){
        // Returns an empty string when no login id has been stored.
        return context.getSharedPreferences("user_info", 0).getString("login_id", "");
    }

    /**
     * 设置用户的姓名
     * @param context
     * @param _name
     */
    public static void setUserName(Context context, String _name){
        // The "name" key is filled with the nickname by setLoginUserInfo and with the real name by
        // saveStudentInfo.
        context.getSharedPreferences("user_info", 0).edit().putString("name", _name).apply();
    }

    public static String getUserName(Context context){
        return context.getSharedPreferences("user_info", 0).getString("name", "");
    }

    /**
     * 保存open_id、access_token及其过期时间
     *
     * @param open_id
     * @param _token
     * @param _sec 有效秒数
     */
    public static void saveAccessToken(Context context, String open_id, String _token, long _sec){
        // One editor writes all three values, so they are applied together. The expiry is an
        // absolute time in milliseconds; for example, _sec 7200 at current time T stores T +
        // 7,200,000.
        getUserInfoPrefs(context).edit().putString("open_id", open_id).putString("access_token", _token).putLong("expires_in", System.currentTimeMillis() + (_sec * 1000)).apply();
    }

    public static void setOpenId(Context context, String openId){
        // Writes only open_id and leaves the stored access token untouched.
        context.getSharedPreferences("user_info", 0).edit().putString("open_id", openId).apply();
    }

    public static String getOpenId(Context context){
        return getUserInfoPrefs(context).getString("open_id", "");
    }

    public static String getAccessToken(Context context){
        // Returns an empty string when no token has been saved.
        return getUserInfoPrefs(context).getString("access_token", "");
    };

    /**
     * 设置标题
     * @param context
     * @param _title
     */
    public static void setTitleText(Context context, String _title){
        // setTitleText and setTitle write the same "title" key, and getTitle reads either one.
        context.getSharedPreferences("user_info", 0).edit().putString("title", _title).apply();
    }

    public static void setTitle(Context context, String title){
        context.getSharedPreferences("user_info", 0).edit().putString("title", title).apply();
    }

    public static String getTitle(Context context){
        // Falls back to a fixed placeholder title when nothing has been stored.
        return context.getSharedPreferences("user_info", 0).getString("title", "标题");
    }

    /**
     * 所选的驾照类型
     * @param context
     * @param _type
     */
    public static void setCarType(Context context, int _type){
        // Only types up to 8 are stored; for example, 9 leaves both car_type and car_type_selected
        // unchanged. Negative values pass the check.
        if(_type<=8){
            SharedPreferences preferences = context.getSharedPreferences("user_info", 0);
            // The type and the selected flag are written through two separate editors, each
            // applied on its own.
            preferences.edit().putInt("car_type", _type).apply();
            preferences.edit().putBoolean("car_type_selected", true).apply();
        }
    }

    public static int getCarType(Context context) {
        // Returns 0 when no car type has been chosen.
        return context.getSharedPreferences("user_info", 0).getInt("car_type", 0);
    }

    public static boolean isCitySelected(Context context) {
        return context.getSharedPreferences("user_info", 0).getBoolean("city_selected", false);
    }

    public static void setCitySelected(Context context, boolean value) {
        context.getSharedPreferences("user_info", 0).edit().putBoolean("city_selected", value).apply();
    }

    public static boolean isSchoolSelected(Context context) {
        return context.getSharedPreferences("user_info", 0).getBoolean("school_selected", false);
    }

    public static void clearSchool(Context context) {
        // Three separate editors are used. The id and name are set to "" rather than removed, so
        // their getters return "" either way.
        getUserInfoPrefs(context).edit().putString("school_id", "").apply();
        getUserInfoPrefs(context).edit().putString("school_name", "").apply();
        getUserInfoPrefs(context).edit().putBoolean("school_selected", false).apply();
    }

    public static void setSchoolSelected(Context context, boolean value) {
        context.getSharedPreferences("user_info", 0).edit().putBoolean("school_selected", value).apply();
    }

    public static boolean isFirstClick(Context context) {
        // Defaults to true until setFirstClick stores false.
        return context.getSharedPreferences("user_info", 0).getBoolean("first_click", true);
    }

    public static void setFirstClick(Context context, boolean value) {
        context.getSharedPreferences("user_info", 0).edit().putBoolean("first_click", value).apply();
    } 
    
    public static String getMobile(Context context) {
        // Stored through SharedPreferencesUtils. setLoginUserInfo and saveStudentInfo both write
        // it through setMobile.
        return SharedPreferencesUtils.getString(context, "user_mobile", "");
    }

    public static void setMobile(Context context, String mobile) {
        SharedPreferencesUtils.putString(context, "user_mobile", mobile);
    }

    public static void setLatitude(Context context, String latitudeConf) {
        String latitude = latitudeConf;
        // 科学计数法形式的坐标按0保存
        if (latitudeConf.contains("E") || latitudeConf.contains("e")) {
            latitude = "0";
        }
        context.getSharedPreferences("user_info", 0).edit().putString("latitude", latitude).apply();
    }

    public static void setLongitude(Context context, String longitudeConf) {
        String longitude = longitudeConf;
        // Follows the same rule as setLatitude: any "E" or "e" stores "0", and null throws.
        if (longitudeConf.contains("E") || longitudeConf.contains("e")) {
            longitude = "0";
        }
        context.getSharedPreferences("user_info", 0).edit().putString("longitude", longitude).apply();
    }

    public static String getLatitude(Context context) {
        // Coordinates are kept as strings and default to an empty string; getLongitude behaves the
        // same.
        String latitude = context.getSharedPreferences("user_info", 0).getString("latitude", "");
        return latitude;
    }

    public static String getLongitude(Context context) {
        String longitude = context.getSharedPreferences("user_info",
                Context.MODE_PRIVATE).getString("longitude", "");
        return longitude;
    }


    public static void setSchoolId(Context context, String schoolId) {
        context.getSharedPreferences("user_info", 0).edit().putString("school_id", schoolId).apply();
    }

    public static String getSchoolId(Context context) {
        // Returns an empty string when no school id has been stored; clearSchool also resets it to
        // "".
        return context.getSharedPreferences("user_info", 0).getString("school_id", "");
    }

    public static void setSchoolName(Context context, String schoolName) {
        context.getSharedPreferences("user_info", 0).edit().putString("school_name", schoolName).apply();
    }


    public static String getSchoolName(Context context) {
        return context.getSharedPreferences("user_info", 0).getString("school_name", "");
    }

    public static String getBannerHomeAdVersion(Context context) {
        // Each banner area keeps its own version string under a separate key, defaulting to an
        // empty string.
        return context.getSharedPreferences("user_info", 0).getString("banner_home_ad_version", "");
    }

    public static void setBannerHomeAdVersion(Context context, String value) {
        context.getSharedPreferences("user_info", 0).edit().putString("banner_home_ad_version", value).apply();
    }

    public static String getBannerNewcarTopAdVersion(Context context) {
        return context.getSharedPreferences("user_info", 0).getString("banner_newcar_top_ad_version", "");
    }

    public static void setBannerNewcarTopAdVersion(Context context, String value) {
        context.getSharedPreferences("user_info", 0).edit().putString("banner_newcar_top_ad_version", value).apply();
    }

    public static String getBannerJxAdVersion(Context context) {
        return context.getSharedPreferences("user_info", 0).getString("banner_jx_ad_version", "");
    }

    public static void setBannerJxAdVersion(Context context, String value) {
        context.getSharedPreferences("user_info", 0).edit().putString("banner_jx_ad_version", value).apply();
    }

    public static String getBannerToolsAdVersion(Context context) {
        // The key contains a double underscore, "banner_tools__ad_version", and the setter below
        // uses the same spelling.
        return context.getSharedPreferences("user_info", 0).getString("banner_tools__ad_version", "");
    }

    public static void setBannerToolsAdVersion(Context context, String value) {
        context.getSharedPreferences("user_info", 0).edit().putString("banner_tools__ad_version", value).apply();
    }

    public static String getBannerQuestionAdVersion(Context context) {
        return context.getSharedPreferences("user_info", 0).getString("banner_question_ad_version", "");
    }

    public static void setBannerQuestionAdVersion(Context context, String value) {
        context.getSharedPreferences("user_info", 0).edit().putString("banner_question_ad_version", value).apply();
    }

    public static String getBannerHomeNabenTopAdVersion(Context context) {
        return context.getSharedPreferences("user_info", 0).getString("banner_home_naben_top_ad_version", "");
    }

    public static void setBannerHomeNabenTopAdVersion(Context context, String value) {
        context.getSharedPreferences("user_info", 0).edit().putString("banner_home_naben_top_ad_version", value).apply();
    }

    public static void setBannerCircleAdVersion(Context context, long value) {
        // Stored as a long defaulting to -1, unlike the string banner versions, which default to
        // an empty string.
        context.getSharedPreferences("user_info", 0).edit().putLong("banner_circle_ad_version", value).apply();
    }

    public static long getBannerCircleAdVersion(Context context) {
        return context.getSharedPreferences("user_info", 0).getLong("banner_circle_ad_version", -1);
    }

    public static String getBannerApplyAdVersion(Context context) {
        return context.getSharedPreferences("user_info", 0).getString("banner_apply_ad_version", "");
    }

    public static void setBannerApplyAdVersion(Context context, String value) {
        context.getSharedPreferences("user_info", 0).edit().putString("banner_apply_ad_version", value).apply();
    }

    public static boolean isUserFirstInStudy(Context context) {
        // Defaults to false; markUserFirstInStudy stores true, and no method in this class sets it
        // back to false.
        return context.getSharedPreferences("user_info", 0).getBoolean("USER_FIRST_IN_STUDY", false);
    }

    public static void markUserFirstInStudy(Context context) {
        context.getSharedPreferences("user_info", 0).edit().putBoolean("USER_FIRST_IN_STUDY", true).apply();
    }

    public static boolean isUserFirstShowPauseTips(Context context) {
        // Defaults to true; setShowPauseTips(false) turns the tip off.
        return context.getSharedPreferences("user_info", 0).getBoolean("USER_FIRST_SHOW_PAUSE_TIPS", true);
    }

    public static void setShowPauseTips(Context context, boolean show) {
        context.getSharedPreferences("user_info", 0).edit().putBoolean("USER_FIRST_SHOW_PAUSE_TIPS", show).apply();
    }

    public static void setBeitiProgress(Context context, int carType, int kemuType, int orderIndex) {
        SharedPreferences sp = context.getSharedPreferences("shared_chapter", Context.MODE_PRIVATE);
        // The key is "beiti&", then kemuType, "&" and carType; for example, carType 2 and kemuType
        // 1 give "beiti&1&2". The prefix keeps it apart from the chapter order key "1&2" in the
        // same file.
        sp.edit().putInt("beiti&" + kemuType + "&" + carType, orderIndex).apply();
    }

    public static int getBeitiIndex(Context context, int carType, int kemuType) {
        SharedPreferences sp = context.getSharedPreferences("shared_chapter", Context.MODE_PRIVATE);
        int orderIndex =  sp.getInt("beiti&" + kemuType + "&" + carType, 0);
        return orderIndex;
    }

    public static void setSpecialIndex(Context context, int carType, int kemuType, String specialName, int index) {
        SharedPreferences sp = context.getSharedPreferences("shared_chapter", Context.MODE_PRIVATE);
        // The special name is appended as the fourth part; carType 2, kemuType 1 and name "x" give
        // "specialindex&1&2&x". getSpecialIndex returns 0 for an unsaved combination.
        sp.edit().putInt("specialindex&" + kemuType + "&" + carType + "&" + specialName, index).apply();
    }

    public static int getSpecialIndex(Context context, int carType, int kemuType, String specialName) {
        SharedPreferences sp = context.getSharedPreferences("shared_chapter", Context.MODE_PRIVATE);
        int index =  sp.getInt("specialindex&" + kemuType + "&" + carType + "&" + specialName, 0);
        return index;
    }

    public static void setKemuType(Context context, int kemuType) {
        context.getSharedPreferences("user_info", 0).edit().putInt("kemu_type", kemuType).apply();
    }

    public static int getKemuType(Context context) {
        // Defaults to 1 when unset.
        int result = context.getSharedPreferences("user_info", 0).getInt("kemu_type", 1);
        // Stored values below 1 are raised to 1; for example, a stored 0 or -3 reads as 1. Larger
        // values pass through unchanged.
        if (result < 1) {
            result = 1;
        }
        return result;
    }

    public static void setUserType(Context context, int userType) {
        // clearUserInfo stores -1 here; setLoginUserInfo stores the server's user type.
        context.getSharedPreferences("user_info", 0).edit().putInt("user_type", userType).apply();
    }

    
    public static boolean isFirstHomeInt(Context context) {
        // Suffixed with the version name and defaults to true, so it reads true again after each
        // version-name change until clearFirstHomeInt runs.
        return context.getSharedPreferences("user_info", 0).getBoolean("first_home_int" + AppVersionUtil.getVersionName(context), true);
    }

    public static void clearFirstHomeInt(Context context) {
        context.getSharedPreferences("user_info", 0).edit().putBoolean("first_home_int" + AppVersionUtil.getVersionName(context), false).apply();
    }

    public static void setHomeShareText(Context context, String text) {
        // Kept in a file of its own, "home_share_text", under a key of the same name.
        context.getSharedPreferences("home_share_text", 0).edit().putString("home_share_text", text).apply();
    }

    public static String getHomeShareText(Context context) {
        return context.getSharedPreferences("home_share_text", 0).getString("home_share_text", "");
    }

    public static void setBindCoachDialog(Context context,String text) {
        // Also kept in a file of its own; getBindCoachDialog defaults to "0" rather than an empty
        // string.
        context.getSharedPreferences("bind_coach_dialog", 0).edit().putString("bind_coach_dialog", text).apply();
    }

    public static String getBindCoachDialog(Context context) {
        return context.getSharedPreferences("bind_coach_dialog",0).getString("bind_coach_dialog","0");
    }

    public static String getGoogleAdvertisingId(Context context) {
        // Returns "0" when no advertising id has been stored.
        return context.getSharedPreferences("user_info", 0).getString("google_advertising_id", "0");
    }

    public static void setGoogleAdvertisingId(Context context, String value) {
        context.getSharedPreferences("user_info", 0).edit().putString("google_advertising_id", value).apply();
    }

    public static int getDeviceScreenWidth(Context context) {
        // Returns 0 until initPrefs has stored the display width; getDeviceScreenHeight likewise.
        return context.getSharedPreferences("user_info", 0).getInt("device_screen_width", 0);
    }

    public static void setDeviceScreenWidth(Context context, int width) {
        context.getSharedPreferences("user_info", 0).edit().putInt("device_screen_width", width).apply();
    }

    public static int getDeviceScreenHeight(Context context) {
        return context.getSharedPreferences("user_info", 0).getInt("device_screen_height", 0);
    }

    public static void setDeviceScreenHeight(Context context, int height) {
        context.getSharedPreferences("user_info", 0).edit().putInt("device_screen_height", height).apply();
    }

    public static void setUserExpireTime(Context context, long time) {
        // Holds whatever long setLoginUserInfo takes from the login response; clearUserInfo writes
        // 0.
        context.getSharedPreferences("user_info", 0).edit().putLong("user_expire_time", time).apply();
    }

    public static long getUserExpireTime(Context context) {
        return context.getSharedPreferences("user_info", 0).getLong("user_expire_time", 0);
    }

    public static void setUserLoginTime(Context context, long time) {
        // setLoginUserInfo stores System.currentTimeMillis() here at login; clearUserInfo writes
        // 0.
        context.getSharedPreferences("user_info", 0).edit().putLong("user_login_time", time).apply();
    }

    public static long getUserLoginTime(Context context) {
        return context.getSharedPreferences("user_info", 0).getLong("user_login_time", 0);
    }

    public static void setUserIsPublish(Context context, long isPublish) {
        // Stored as a long although setLoginUserInfo supplies an int. The getter defaults to -1,
        // and clearUserInfo also writes -1.
        context.getSharedPreferences("user_info", 0).edit().putLong("user_is_publish", isPublish).apply();
    }

    public static long getUserIsPublish(Context context) {
        return context.getSharedPreferences("user_info", 0).getLong("user_is_publish", -1);
    }

    public static void setUserJlid(Context context, long jlid) {
        context.getSharedPreferences("user_info", 0).edit().putLong("user_jlid", jlid).apply();
    }

    public static long getUserJlid(Context context) {
        // Defaults to -1, while clearUserInfo writes 0, so a cleared value differs from a
        // never-set one.
        return context.getSharedPreferences("user_info", 0).getLong("user_jlid", -1);
    }

    public static void setDbUserVersion(Context context, int version) {
        getUserInfoPrefs(context).edit().putInt("db_user_version_service", version).apply();
    }

    /**
     * The shared accessor for the private "user_info" file. It is public, so outside callers edit
     * the same key namespace this class uses.
     */
    public static SharedPreferences getUserInfoPrefs(Context context) {
        return context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
    }

    // VIP当前阶段与章节，按用户、科目与车型区分
    public static void setVipPhase(Context context, String userId, int kemuType, int carType, int phase){
        // Parts are joined with labels but no separators; user "42", kemuType 1 and carType 2 give
        // "vip_curent_phaseuserId=42kemuType1carType2". getVipPhase returns 0 when that
        // combination is unset.
        getUserInfoPrefs(context).edit().putInt("vip_curent_phase" + "userId=" + userId + "kemuType" + kemuType + "carType" + carType, phase).apply();
    }

    public static int getVipPhase(Context context, String userId, int kemuType, int carType){
        return getUserInfoPrefs(context).getInt("vip_curent_phase" + "userId=" + userId + "kemuType" + kemuType + "carType" + carType, 0);
    }

    public static void setVipChapter(Context context, String userId, int kemuType, int carType, int chapter){
        // Built the same way under "vip_curent_chapter"; getVipChapter returns 0 when unset.
        getUserInfoPrefs(context).edit().putInt("vip_curent_chapter" + "userId=" + userId + "kemuType" + kemuType + "carType" + carType, chapter).apply();
    }

    public static int getVipChapter(Context context, String userId, int kemuType, int carType){
        return getUserInfoPrefs(context).getInt("vip_curent_chapter" + "userId=" + userId + "kemuType" + kemuType + "carType" + carType, 0);
    }

    public static boolean isExerciseMoveUserInfo(Context context){
        // Reads the same key with the same default as isExerciseMove, so the two always agree.
        return context.getSharedPreferences("user_info",Context.MODE_PRIVATE).getBoolean("exercise_move",true);
    }

    public static void setPreferenceString(Context context, String key,
            String value) {
        SharedPreferences.Editor sp = getUserInfoPrefs(context).edit();
        // Accepts any key, so it can overwrite a string that another method of this class manages.
        sp.putString(key, value).apply();
    }

    public static void setUserCoin(Context context, String city, int coin) {
        // Each city gets its own preferences file named "UserCoin" plus the city, holding one key
        // of the same name.
        SharedPreferences sp = context.getSharedPreferences("UserCoin" + city,
                Context.MODE_PRIVATE);
        sp.edit().putInt("UserCoin" + city, coin).apply();
    }

    public static void setXuecheJijin(final Context context,final String city,final int count) {
        SharedPreferences sp = context.getSharedPreferences("xueche_jijin", Context.MODE_PRIVATE);
        // The city string itself is the key. getXuecheJijin finds the count only when given the
        // same city string, and returns 0 otherwise.
        sp.edit().putInt(city, count).apply();
    }

    public static int getXuecheJijin(final Context context,final String key){
        SharedPreferences sp = context.getSharedPreferences("xueche_jijin", Context.MODE_PRIVATE);
        return sp.getInt(key, 0);
    }

    public static void setPendingFlag(boolean flag) {
        // The key is the PrefKeys.PENDING_FLAG constant in "user_info".
        getUserInfoPrefs(App.getInstance()).edit().putBoolean(PrefKeys.PENDING_FLAG, flag).apply();
    }

    public static boolean takePendingFlag() {
        SharedPreferences sp = getUserInfoPrefs(App.getInstance());
        // Read-once: the stored value is returned and then reset to false, so a second call
        // returns false until setPendingFlag(true) runs again.
        boolean flag = sp.getBoolean(PrefKeys.PENDING_FLAG, false);
        setPendingFlag(false);
        return flag;
    }

    public static void setLoginUserInfo(Context context, LoginUserInfo userInfo) {
        // A null userInfo does nothing, and all previously stored login data stays.
        if (userInfo != null) {
            int usertype = userInfo.getUsertype();
            String usercode = userInfo.getUsercode();
            String logincode = userInfo.getRealUserCode();
            String nickname = userInfo.getNickname();
            String phone = userInfo.getPhone();
            String sex = userInfo.getSex();
            String face = userInfo.getFace();
            int age = userInfo.getAge();
            String name = userInfo.getName();
            // The login time is taken from the device clock at save time, not from userInfo.
            long loginTime = System.currentTimeMillis();
            long expireTime = userInfo.getExpireTime();
            int isPublish = userInfo.getIsfabu();
            long jlid = userInfo.getJlid();
            setUserType(context, usertype);
            setUserCode(context, usercode);
            setLoginId(context, logincode);
            // The nickname goes to "name", while the name field goes to the real-name key below.
            setUserName(context, nickname);
            setMobile(context, phone);
            // A null or non-numeric sex throws NumberFormatException here. Earlier setters have
            // already applied their values, and sex and every later field stay unwritten.
            int iSex = Integer.valueOf(sex);
            // -1 is mapped to 1 and any other number is kept; for example, "-1" gives 1 and "2"
            // gives 2.
            iSex = iSex==-1?1:iSex;
            setUserSex(context,iSex);
            setUserFace(context, face);
            setUserAge(context, age);
            setRealName(context, name);
            setUserLoginTime(context, loginTime);
            setUserExpireTime(context, expireTime);
            // The int publish flag widens to the long that setUserIsPublish stores.
            setUserIsPublish(context, isPublish);
            setUserJlid(context, jlid);
        }
    }

    // 退出登录时重置用户信息
    public static void clearUserInfo(Context context) {
        // Only these keys are reset. user_id, user_code, mobile, access_token, sex, age, city and
        // school are left as they were.
        setOpenId(context, "");
        setLoginId(context, "");
        setRealName(context, "");
        setUserName(context, "");
        // The face is reset to "f0" rather than an empty string.
        setUserFace(context, "f0");
        setUserLoginTime(context, 0L);
        setUserExpireTime(context, 0L);
        setUserIsPublish(context, -1L);
        setUserType(context, -1);
        // Reset to 0, while getUserJlid returns -1 for a key that was never set.
        setUserJlid(context, 0L);
        setVipValidStatus(context, 0);
    }
}
