package com.quameto.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.quameto.account.AccountManager;
import com.quameto.bean.Action;
import com.quameto.bean.Location;
import com.quameto.common.data.request.DetailParams;
import com.quameto.business.WebPageLauncher;
import com.quameto.util.action.ActionExtParam;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Opens the screen an {@link Action} names. Actions come from the server (banners, lists, community
 * data, web pages through the JS bridge) and from code (ActionBuilder, community views).
 * <p>
 * actiontype "loadpage" (the only one in use) opens the page named by pagetype; an action without
 * pagetype is keyed by its actiontype. The screen gets the extras "title" and "url" (the action's)
 * and "extparam" (the action's extparam as a Serializable; a JSON object parsed into a map arrives
 * as a HashMap). Page types:
 * <ul>
 * <li>"link", "collct": the web page at url (WebPageLauncher); "bbs" with a url likewise, without
 * one the community hub.</li>
 * <li>"h5_convert_native": a native list standing for a web page; url is its code: "202" the
 * traffic-sign icons, other codes the news list of that code ("201" sign-up notice, ...).</li>
 * <li>"creditlink": the credits mall, extparam a BannerExtparamBean (title, url).</li>
 * <li>"bindcoach": the bind screen, with "coachid" from the extparam.</li>
 * <li>"schooldetail", "map": the extparam as the DetailParams / Location the screen reads.</li>
 * <li>every other page type: the screen in {@link #PAGES}.</li>
 * </ul>
 * The screens are named by class name, so that a screen whose class is not built yet is only
 * missing at run time. A page type that names no screen opens url as a web page when there is one.
 */
public class ActionRouter {

    private static final String TAG = "ActionRouter";

    private static final String PKG = "com.quameto.ui.activitys.";

    /** Page type -> screen class name. */
    private static final Map<String, String> PAGES = new HashMap<String, String>();

    /** Page types whose screen casts "extparam" to a type of its own (a server map is converted). */
    private static final Map<String, Class<? extends Serializable>> PARAM_TYPES = new HashMap<String, Class<? extends Serializable>>();

    /** Page types whose screen needs a logged-in user. */
    private static final Set<String> LOGIN_PAGES = new HashSet<String>();

    static {
        // Community (extparam ActionExtParam: id and title of the topic, user or group)
        PAGES.put("bbs", PKG + "examgroup.GroupMainNewActivity");
        PAGES.put("grouplist", PKG + "examgroup.GroupMainActivity");
        PAGES.put("group", PKG + "examgroup.GroupDetailActivity");
        PAGES.put("driveask", PKG + "examgroup.GroupDetailActivity");
        PAGES.put("drivelive", PKG + "examgroup.GroupDetailActivity");
        PAGES.put("detail", PKG + "examgroup.TopicDetailActivity");
        PAGES.put("my", PKG + "examgroup.MyStudyNoteActivity");
        PAGES.put("mytopic", PKG + "examgroup.MyGroupActivity");
        PAGES.put("argue", PKG + "examgroup.GroupTopicArgueActivity");
        PAGES.put("adorers", PKG + "examgroup.AdorersListActivity");
        PAGES.put("learnrecord", PKG + "examgroup.drivingrecord.RecordMainActivity");
        PAGES.put("message", PKG + "examgroup.message.MessageActivity");
        // Schools and coaches (extparam DetailParams: detail type jx/jl/pl and id)
        PAGES.put("schooldetail", PKG + "DetailsActivity");
        PAGES.put("commentlist", PKG + "DetailCommentListActivity");
        PAGES.put("questionlist", PKG + "DetailQuestionListActivity");
        PAGES.put("map", PKG + "BaiduMapActivity");
        PAGES.put("schoollist", PKG + "school.SchoolListActivity");
        PAGES.put("coachcenter", PKG + "account.coach.CoachMineCenterActivity");
        PAGES.put("coachpublish", PKG + "account.coach.CoachDriverStudyJoinUsActivity");
        PAGES.put("coachlist", PKG + "supercoach.CoachListActivity");
        PAGES.put("bindcoachlist", PKG + "supercoach.BindListActivity");
        PAGES.put("bindcoach", PKG + "supercoach.BindCoachActivity");
        PAGES.put("mycoach", PKG + "supercoach.MyCoachActivity");
        PAGES.put("invitecoach", PKG + "supercoach.InviteCoachActivity");
        PAGES.put("coachexam", PKG + "supercoach.CoachExamActivity");
        // Study (extparam BiaozhiActionParams / VideoActionParam)
        PAGES.put("news", PKG + "DriverExamNewsActivity");
        PAGES.put("studyguide", PKG + "StudyGuideActivity");
        PAGES.put("picicon", PKG + "PicIconActivity");
        PAGES.put("biaozhicategory", PKG + "BiaozhiCategoryActivity");
        PAGES.put("biaozhigrid", PKG + "BiaozhiGridActivity");
        PAGES.put("special", PKG + "exercise.SpecialActivity");
        PAGES.put("video", PKG + "video.ExamVideoActivity");
        PAGES.put("oldvideo", PKG + "video.OldVideoActivity");
        PAGES.put("videodown", PKG + "VideoDownActivity");
        PAGES.put("rank", PKG + "RankActivity");
        PAGES.put("vip", PKG + "vip.VIPActivity");
        PAGES.put("pkhome", PKG + "jiakaopk.PKHomeActivity");
        PAGES.put("pkrank", PKG + "jiakaopk.PKRankActivity");
        PAGES.put("pkrecord", PKG + "jiakaopk.PKRecordActivity");
        // User, rewards and services (insurance: extparam is the pagetype string)
        PAGES.put("usercenter", PKG + "UcenterActivity");
        PAGES.put("tasklist", PKG + "TaskListActivity");
        PAGES.put("sign", PKG + "cargift.SignActivity");
        PAGES.put("mycargift", PKG + "cargift.CarGiftActivity");
        PAGES.put("drivefund", PKG + "drivefund.DriveFundActivity");
        PAGES.put("insurance", PKG + "insurance.CarInsuranceActivity");
        PAGES.put("baoxian_index", PKG + "insurance.CarInsuranceActivity");
        PAGES.put("baoxian_query", PKG + "insurance.CarInsuranceActivity");
        PAGES.put("carmodel", PKG + "CarModelActivity");
        PAGES.put("buycarwish", PKG + "BuyCarWishActivity");
        PAGES.put("creditlink", "cn.com.duiba.credits.CreditActivity");

        PARAM_TYPES.put("schooldetail", DetailParams.class);
        PARAM_TYPES.put("map", Location.class);

        LOGIN_PAGES.add("usercenter");
        LOGIN_PAGES.add("mycargift");
        LOGIN_PAGES.add("sign");
        LOGIN_PAGES.add("mycoach");
    }

    /**
     * Opens the screen of action. A null action does nothing. Callable from any thread.
     */
    public static void route(Context context, Action action) {
        if (context == null || action == null) {
            return;
        }
        String page = TextUtils.isEmpty(action.pagetype) ? action.actiontype : action.pagetype;
        if (TextUtils.isEmpty(page)) {
            Log.w(TAG, "no page in " + action);
            return;
        }
        Object ext = action.extparam;
        boolean needLogin = LOGIN_PAGES.contains(page)
                || (ext instanceof ActionExtParam && ((ActionExtParam) ext).isNeedLogin());
        if (needLogin && !AccountManager.getInstance(context).isLoggedIn()) {
            AccountManager.getInstance(context).startLoginActivity();
            return;
        }

        if ("link".equals(page) || "collct".equals(page)) {
            openWeb(context, action);
            return;
        }
        if ("bbs".equals(page) && !TextUtils.isEmpty(action.url)) {
            openWeb(context, action);
            return;
        }
        if ("h5_convert_native".equals(page)) {
            String screen = "202".equals(action.url) ? PKG + "PicIconActivity" : PKG + "DriverExamNewsActivity";
            Intent intent = newIntent(context, screen, action);
            intent.putExtra("is_from_push", false);
            intent.putExtra("is_launch_main", false);
            intent.putExtra("is_local", false);
            start(context, intent);
            return;
        }

        String screen = PAGES.get(page);
        if (screen == null) {
            if (!TextUtils.isEmpty(action.url)) {
                openWeb(context, action);
            } else {
                Log.w(TAG, "unknown page type " + page);
            }
            return;
        }
        Intent intent = newIntent(context, screen, action);
        Class<? extends Serializable> type = PARAM_TYPES.get(page);
        if (type != null && ext instanceof Map) {
            // A server action's extparam arrives as a Gson map (supercoach lists' detailaction).
            Gson gson = new Gson();
            intent.putExtra("extparam", gson.fromJson(gson.toJsonTree(ext), type));
        }
        if ("bindcoach".equals(page) && ext != null) {
            // The coach extparams (bind list, my coach) carry the coach as "coachid".
            JsonElement tree = new Gson().toJsonTree(ext);
            if (tree.isJsonObject() && tree.getAsJsonObject().has("coachid")) {
                try {
                    intent.putExtra("coachid", tree.getAsJsonObject().get("coachid").getAsInt());
                } catch (RuntimeException e) {
                    Log.w(TAG, "bad coachid in " + action, e);
                }
            }
        }
        start(context, intent);
    }

    /**
     * The extparam that {@link #route} handed to this screen ("extparam" extra), or null. Callers
     * cast it to the type their page type carries (DetailParams, VideoActionParam, Location ...).
     */
    public static Object parseParams(Intent intent) {
        if (intent == null || intent.getExtras() == null) {
            return null;
        }
        return intent.getExtras().get("extparam");
    }

    private static void openWeb(Context context, Action action) {
        WebPageLauncher.openWebPage(context, action.title, action.url);
    }

    private static Intent newIntent(Context context, String className, Action action) {
        Intent intent = new Intent();
        intent.setClassName(context, className);
        intent.putExtra("title", action.title);
        intent.putExtra("url", action.url);
        Object ext = action.extparam;
        if (ext instanceof Map && !(ext instanceof HashMap)) {
            // A raw Action parsed from JSON holds its extparam as a Gson map; screens read a HashMap.
            intent.putExtra("extparam", new HashMap<Object, Object>((Map<?, ?>) ext));
        } else if (ext instanceof Serializable) {
            intent.putExtra("extparam", (Serializable) ext);
        } else if (ext != null) {
            intent.putExtra("extparam", new Gson().toJson(ext));
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    private static void start(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "no screen " + intent.getComponent(), e);
        }
    }
}
