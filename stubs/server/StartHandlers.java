// Stand-in for the app's backend: the calls of the start path (guide and home screens), the setup
// screens' school lists and the home's status calls. Callers in the app:
//   versioned guide        ApiClient.fetchGuideAd (GuideActivity)                     -> GuideAdQuameto
//   versioned homead       ApiClient.fetchHomeAd (HomeAdLoader, NewHomeActivity)       -> ApiHomeAD
//   ad/ (type=home), versioned banad
//                          ApiClient.fetchHomeBanners (BannerDataManager)              -> AllBannerData
//   versioned ad           ApiClient.fetchPracticeAd / fetchSimulationAd (BannerManager) -> AllBannerData
//   versioned adclick      AppHelper.reportAdClick                                     -> ApiBase
//   versioned config       ApiClient.fetchEvaluateConfig (EvaluateRepository)          -> ApiEvaluate
//   versioned version      ApiClient.fetchAppVersion (AppVersionLoader, SetActivity)   -> ApiAppVersion
//   api layout/v1          ApiClient.fetchAdDownload (AdRepository) -> ApiAdDownload,
//                          ApiClient.fetchToolDownload (NewHomeActivity) -> ApiToolDownload
//   api list               ApiClient.fetchSchoolList                                   -> ApiSchoolListDownload
//   api drivingschool/list for the school picker (SetSchoolActivity's SchoolListRequest) -> {result:[School]}
//   api drivingschool/add  SetSchoolActivity.submitSchoolName (SchoolNameRequest)      -> ApiBase
//   api supercoach/index   SuperCoachApi.loadCoachIndex (CoachIndexParams)            -> CoachIndexResponse
//   api vip/check          VipCheckRequest (NewHomeActivity, LoginActivity)            -> ApiVIPCheckStatus
//   api baoguo/getsurepassstatus  NewHomeActivity.updateBaoGuoZiGeStatus               -> ApiBaoGuoRenList
//   api baoguo/getsurepass SurepassRequest                                             -> ApiBaoGuoRenList
//   api fund/index         FundIndexRequest (NewHomeActivity, AbsExam1Or4Fragment)     -> ApiDuijiangInfo
//   api api/guanggao/...   HomeExamFragment.checkTaoBaShou (TaoBaShouRequestBuilder)   -> ApiBase<Map>
//   op apicoin/total/ID    ApiClient.fetchCoinTotal (PointsManager.refresh)            -> ApiGetCoin
//   op coin/finishtask     ApiClient.finishTask (PointsManager.addPoints)              -> ApiBase
//   op apicoin/tasklist    ApiClient.fetchTaskList                                     -> ApiTaskList
// Ads: there are none; the ad calls answer each asked slot with an empty list.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import static server.BackendServer.PLAIN;
import static server.BackendServer.SIGNED;

final class StartHandlers {

    /** Seconds before the app asks again for the practice-page banner. */
    static final int AD_POLL_SECONDS = 600;

    /** The user of a call that needs one is unknown. */
    static final int CODE_NO_USER = 1007;

    private StartHandlers() {
    }

    static void register(BackendServer s) {
        s.route("versioned", "guide", PLAIN, StartHandlers::guideAd);
        s.route("versioned", "homead", PLAIN, StartHandlers::homeAd);
        s.route("versioned", "banad", PLAIN, StartHandlers::banners);
        s.route("versioned", "ad", PLAIN, StartHandlers::banners);
        s.route("ad", "", PLAIN, StartHandlers::banners);
        s.route("versioned", "adclick", PLAIN, StartHandlers::adClick);
        s.route("versioned", "config", PLAIN, StartHandlers::config);
        s.route("versioned", "version", PLAIN, StartHandlers::appVersion);
        s.route("api", "layout/v1", PLAIN, StartHandlers::layout);
        s.route("api", "list", PLAIN, StartHandlers::schoolList);
        s.route("api", "drivingschool/list", SIGNED, StartHandlers::schoolPicker);
        s.route("api", "drivingschool/add", SIGNED, StartHandlers::addSchool);
        s.route("api", "supercoach/index", SIGNED, StartHandlers::coachIndex);
        s.route("api", "vip/check", SIGNED, StartHandlers::vipCheck);
        s.route("api", "baoguo/getsurepassstatus", SIGNED, StartHandlers::surePass);
        s.route("api", "baoguo/getsurepass", SIGNED, StartHandlers::surePass);
        s.route("api", "fund/index", SIGNED, StartHandlers::fundIndex);
        s.route("api", "api/guanggao/{productid}/{deviceid}/{version}/{cityid}", SIGNED, StartHandlers::homeLottery);
        s.route("op", "apicoin/total/{userid}", PLAIN, StartHandlers::coinTotal);
        s.route("op", "coin/finishtask", PLAIN, StartHandlers::finishTask);
        s.route("op", "apicoin/tasklist", PLAIN, StartHandlers::taskList);
    }

    // ------------------------------------------------------------------ ads (none)

    /** GuideAdQuameto: no splash ad. */
    static Object guideAd(Req r) {
        return Json.obj("adtype", "image", "type", "guide", "quameto_ads", new JsonArray());
    }

    /** ApiHomeAD: round 0 = the full-screen ad is never shown. */
    static Object homeAd(Req r) {
        return Json.obj("round", 0, "title", "", "url", "");
    }

    /**
     * AllBannerData for the slots named in "type" (comma list; "home" on BASE/ad/), each with an
     * empty list. A slot whose version equals the one the app sent in "code" (BannerCode JSON) is
     * left out, as it has not changed.
     */
    static Object banners(Req r) {
        JsonObject sent = parseObject(r.param("code"));
        JsonObject result = new JsonObject();
        for (String slot : split(r.param("type", ""))) {
            JsonArray data = new JsonArray();
            String code = BackendServer.md5(slot + data);
            if (code.equals(Json.str(sent, slot, null))) {
                continue;
            }
            if ("practopbanad".equals(slot)) {
                result.add(slot, Json.obj("adtype", "image", "type", slot, "interval", AD_POLL_SECONDS, "data", data));
            } else {
                result.add(slot, Json.obj("type", slot, "adtype", "image", "code", code, "data", data));
            }
        }
        return Json.ok(result);
    }

    static Object adClick(Req r) {
        int n = r.store().countAdClick(r.param("slot", "") + "/" + r.param("source", ""));
        return Json.ok(Json.obj("clicks", n));
    }

    // ------------------------------------------------------------------ config and version

    /** ApiEvaluate: the seed's config blocks named in "type" (comma list). */
    static Object config(Req r) {
        JsonObject config = r.store().object("config");
        JsonObject result = new JsonObject();
        for (String block : split(r.param("type", ""))) {
            if (config.has(block)) {
                result.add(block, config.get(block));
            }
        }
        return Json.ok(result);
    }

    /**
     * ApiAppVersion (no envelope): the newest seed release when its name is newer than the app's
     * "version"; otherwise the release of the app's own version (same code, so no update is
     * offered), or code 0 when the seed does not know it.
     */
    static Object appVersion(Req r) {
        String appVersion = r.param("version", r.version() == null ? "" : r.version());
        List<JsonObject> releases = r.store().list("releases");
        releases.sort(Comparator.comparingInt(o -> Json.num(o, "code", 0)));
        JsonObject newest = releases.isEmpty() ? null : releases.get(releases.size() - 1);
        if (newest != null && compareVersions(Json.str(newest, "name", ""), appVersion) > 0) {
            return release(newest);
        }
        for (JsonObject rel : releases) {
            if (compareVersions(Json.str(rel, "name", ""), appVersion) == 0) {
                return release(rel);
            }
        }
        return Json.obj("title", "", "description", "", "code", 0, "url", "");
    }

    private static JsonObject release(JsonObject rel) {
        return Json.obj("title", Json.str(rel, "title", ""), "image", Json.str(rel, "image", ""),
                "description", Json.str(rel, "description", ""), "code", Json.num(rel, "code", 0),
                "url", Json.str(rel, "url", ""));
    }

    /** Compares dotted version names numerically ("1.10" > "1.9"); missing parts count as 0. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(versionPart(x, i), versionPart(y, i));
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    private static int versionPart(String[] parts, int i) {
        if (i >= parts.length) {
            return 0;
        }
        try {
            return Integer.parseInt(parts[i].replaceAll("[^0-9]", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ------------------------------------------------------------------ layout lists

    /**
     * layout/v1 for the blocks named in "type": discoverv1 (AdUpdateList), drivernecessarily
     * (AdDownloadList) and busybox (AdDownToolList.busybox). Items are the seed's, filtered by the
     * request's city and car type; a block's code is the MD5 of its data, and a block whose code
     * the app sent back ("discoverv1code", "drivernecessarilycode", "busyboxcode") is left out.
     */
    static Object layout(Req r) {
        JsonObject layout = r.store().object("layout");
        String city = r.cityId();
        int carType = r.intParam("cartype", 0);
        JsonObject result = new JsonObject();
        for (String block : split(r.param("type", ""))) {
            JsonElement data;
            if ("discoverv1".equals(block)) {
                data = layout.has(block) ? layout.get(block) : new JsonObject();
            } else if ("drivernecessarily".equals(block)) {
                data = visibleItems(layout.getAsJsonArray(block), city, carType);
            } else if ("busybox".equals(block)) {
                data = Json.obj("second", visibleItems(layout.getAsJsonArray(block), city, carType));
            } else {
                continue;
            }
            String code = BackendServer.md5(data.toString());
            if (code.equals(r.param(block + "code"))) {
                continue;
            }
            result.add(block, Json.obj("code", code, "data", data));
        }
        return Json.ok(result);
    }

    /** The items shown in city for carType, without the seed's own filter fields. */
    static JsonArray visibleItems(JsonArray items, String city, int carType) {
        JsonArray out = new JsonArray();
        if (items == null) {
            return out;
        }
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            if (visible(item, city, carType)) {
                item.remove("cities");
                item.remove("cartypes");
                out.add(item);
            }
        }
        return out;
    }

    /** False when item names the cities ("cities") or car types ("cartypes") it is limited to, and these are not among them. */
    static boolean visible(JsonObject item, String city, int carType) {
        if (item.has("cities") && !contains(item.getAsJsonArray("cities"), city)) {
            return false;
        }
        return !item.has("cartypes") || contains(item.getAsJsonArray("cartypes"), String.valueOf(carType));
    }

    private static boolean contains(JsonArray values, String value) {
        for (JsonElement v : values) {
            if (v.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    // ------------------------------------------------------------------ schools, coaches

    /**
     * ApiSchoolListDownload: page "pageindex" (from 1) of "pagesize" (10) of the schools (jx),
     * coaches (jl) and practice coaches (pl) of "cityid" that teach "cartype" (when sent);
     * "type" = jx, jl or pl asks for one list only; "jxid" keeps the coaches of one school.
     * Pinned entries (istop) come first, then by score.
     */
    static Object schoolList(Req r) {
        // "filter" (the list screens): {"filtercityid": city picked in the list, sort key: asc/desc}.
        JsonObject filter = parseObject(r.param("filter"));
        String city = Json.str(filter, "filtercityid", r.cityId());
        int carType = r.intParam("cartype", -1);
        int page = Math.max(1, r.intParam("pageindex", 1));
        int size = Math.max(1, r.intParam("pagesize", 10));
        String type = r.param("type", "");
        String jxid = r.param("jxid", "");
        JsonObject result = new JsonObject();
        if (type.isEmpty() || "jx".equals(type)) {
            result.add("jx", page(sorted(entries(r.store().schools(), city, carType, ""), filter), page, size, "jx"));
        }
        if (type.isEmpty() || "jl".equals(type)) {
            result.add("jl", page(sorted(entries(r.store().coaches(), city, carType, jxid), filter), page, size, "jl"));
        }
        if (type.isEmpty() || "pl".equals(type)) {
            result.add("pl", page(sorted(entries(r.store().list("peilian"), city, carType, ""), filter), page, size, "pl"));
        }
        return Json.ok(result);
    }

    private static List<JsonObject> entries(List<JsonObject> all, String city, int carType, String jxid) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : all) {
            if (!city.isEmpty() && !city.equals(Json.str(o, "cityid", ""))) {
                continue;
            }
            if (carType >= 0 && o.has("cartypes") && !contains(o.getAsJsonArray("cartypes"), String.valueOf(carType))) {
                continue;
            }
            if (!jxid.isEmpty() && !jxid.equals(Json.str(o, "jxid", ""))) {
                continue;
            }
            list.add(o);
        }
        list.sort(Comparator.comparing((JsonObject o) -> o.has("istop") && o.get("istop").getAsBoolean() ? 0 : 1)
                .thenComparing(o -> o.has("score") ? -o.get("score").getAsDouble() : 0.0));
        return list;
    }

    /**
     * The list in the order the filter asks: "koubei" by score, "renqi" by followers, "price" by
     * the amount's number (entries without one last), each "asc" or "desc"; else as it is.
     */
    private static List<JsonObject> sorted(List<JsonObject> list, JsonObject filter) {
        for (String key : new String[] {"koubei", "renqi", "price"}) {
            String dir = Json.str(filter, key, "");
            if (!"asc".equals(dir) && !"desc".equals(dir)) {
                continue;
            }
            Comparator<JsonObject> by = Comparator.comparingDouble(o -> "koubei".equals(key)
                    ? (o.has("score") ? o.get("score").getAsDouble() : 0)
                    : number(Json.str(o, "renqi".equals(key) ? "attentionnum" : "amount", "")));
            List<JsonObject> out = new ArrayList<>(list);
            out.sort("asc".equals(dir) ? by : by.reversed());
            if ("price".equals(key)) {
                out.sort(Comparator.comparing(o -> number(Json.str(o, "amount", "")) < 0));
            }
            return out;
        }
        return list;
    }

    /** The leading number of text ("200元/小时" gives 200), or -1. */
    private static double number(String text) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("^\\d+(\\.\\d+)?").matcher(text.trim());
        return m.find() ? Double.parseDouble(m.group()) : -1;
    }

    /** A BaseSchlPageList page whose entries open their detail screen (DetailParams id, detailType). */
    private static JsonObject page(List<JsonObject> list, int page, int size, String detailType) {
        JsonArray infolist = new JsonArray();
        for (JsonObject o : CommunityHandlers.page(list, page, size)) {
            JsonObject item = Json.obj("infoid", o.get("infoid"), "name", o.get("name"),
                    "picurl", Json.str(o, "picurl", ""), "score", o.get("score"),
                    "ifauthen", o.has("ifauthen") && o.get("ifauthen").getAsBoolean(),
                    "ifpay", o.has("ifpay") && o.get("ifpay").getAsBoolean(),
                    "attentionnum", Json.str(o, "attentionnum", "0"), "amount", Json.str(o, "amount", ""),
                    "action", Json.obj("actiontype", "loadpage", "pagetype", "schooldetail",
                            "title", o.get("name"), "extparam", Json.obj("id", o.get("infoid"), "detailType", detailType)));
            if ("jx".equals(detailType)) {
                item.addProperty("distance", Json.str(o, "distance", ""));
            } else {
                item.addProperty("istop", o.has("istop") && o.get("istop").getAsBoolean());
            }
            infolist.add(item);
        }
        return Json.obj("pageindex", page, "pagesize", size, "lastpage", page * size >= list.size(), "infolist", infolist);
    }

    /** The school picker: {id, name, pinyin} of each school of "cityid" (param, else cookie), by pinyin. */
    static Object schoolPicker(Req r) {
        String city = r.cityId();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : r.store().schools()) {
            if (city.isEmpty() || city.equals(Json.str(o, "cityid", ""))) {
                list.add(Json.obj("id", Json.str(o, "infoid", ""), "name", o.get("name"), "pinyin", Json.str(o, "pinyin", "")));
            }
        }
        // Schools added by users have no pinyin yet: they sort by name, after the others.
        list.sort(Comparator.comparing(o -> {
            String pinyin = Json.str(o, "pinyin", "");
            return (pinyin.isEmpty() ? Json.str(o, "name", "") : pinyin).toLowerCase();
        }));
        return Json.ok(Json.arr(list));
    }

    /** POST school, cityid (userid, imei): adds the school typed by the user, unless the city has it. */
    static Object addSchool(Req r) {
        String name = r.require("school");
        String city = r.require("cityid");
        for (JsonObject o : r.store().schools()) {
            if (city.equals(Json.str(o, "cityid", "")) && name.equals(Json.str(o, "name", ""))) {
                return Json.ok(Json.obj("id", Json.str(o, "infoid", ""), "name", name));
            }
        }
        JsonObject s = r.store().addSchool(name, city, r.param("pinyin", ""));
        return Json.ok(Json.obj("id", Json.str(s, "infoid", ""), "name", name));
    }

    /**
     * CoachIndex: where the drawer's "my coach" entry leads. A coach account gets the coach centre,
     * a user bound to a coach the coach's page, others the coach list of their city and school.
     */
    static Object coachIndex(Req r) {
        String coachId = r.store().coachOf(r.userId());
        Store.User u = r.store().user(r.userId());
        JsonObject action;
        if (u != null && u.usertype == 1) {
            action = Json.obj("actiontype", "loadpage", "pagetype", "coachcenter", "title", "教练中心");
        } else if (coachId != null) {
            action = Json.obj("actiontype", "loadpage", "pagetype", "mycoach", "title", "我的教练",
                    "extparam", Json.obj("coachid", coachId));
        } else {
            action = Json.obj("actiontype", "loadpage", "pagetype", "coachlist", "title", "找教练",
                    "extparam", Json.obj("cityid", r.cityId(), "jxid", r.param("jxid", "")));
        }
        return Json.ok(Json.obj("coachaction", action));
    }

    // ------------------------------------------------------------------ VIP, pass guarantee, fund

    /** VIPCheckStatus: VIP cannot be bought here, so every user is no VIP (status 0). */
    static Object vipCheck(Req r) {
        return Json.ok(Json.obj("vipstatus", 0, "begintime", "", "endtime", ""));
    }

    /**
     * BaoGuoRenList of "userid": no claim (status 0, kemu1/kemu4 0), the guarantee holders of the
     * seed (of subject "kemu" when sent) and the user's last 5 exam scores.
     */
    static Object surePass(Req r) {
        String kemu = r.param("kemu", "");
        JsonArray holders = new JsonArray();
        for (JsonObject h : r.store().list("surepassHolders")) {
            if (kemu.isEmpty() || kemu.equals(Json.str(h, "kumu", ""))) {
                holders.add(h);
            }
        }
        JsonArray scores = new JsonArray();
        for (int s : CoachHandlers.claimScores(r)) {
            scores.add(String.valueOf(s));
        }
        // The claim of the user (CoachHandlers: 0 signed out, then 1 ... 10).
        return Json.ok(Json.obj("status", CoachHandlers.claimStatus(r, kemu.isEmpty() ? "1" : kemu),
                "kemu1", CoachHandlers.claimStatus(r, "1"), "kemu4", CoachHandlers.claimStatus(r, "4"),
                "order", CoachHandlers.claimOrder(r, kemu.isEmpty() ? "1" : kemu), "ocount", holders.size(),
                "olist", holders, "scorelist", scores));
    }

    /**
     * DuijiangInfo of "userid": the fund's current period and its winners (seed "fund"), the
     * user's money (sum of deposits, and today's), the money per check-in and the next draw day.
     */
    static Object fundIndex(Req r) {
        String user = r.userId();
        if (user == null || r.store().user(user) == null) {
            throw new ApiError(CODE_NO_USER, "请先登录");
        }
        JsonObject fund = r.store().object("fund");
        int period = Json.num(fund, "fundnum", 1);
        JsonObject winners = fund.has("winners") ? fund.getAsJsonObject("winners") : new JsonObject();
        JsonArray periodWinners = winners.has(String.valueOf(period))
                ? winners.getAsJsonArray(String.valueOf(period)) : new JsonArray();
        String today = LocalDate.now().toString();
        int total = 0;
        int todayMoney = 0;
        for (JsonObject d : r.store().fundDeposits(user)) {
            int money = Json.num(d, "money", 0);
            total += money;
            if (today.equals(Json.str(d, "date", ""))) {
                todayMoney += money;
            }
        }
        LocalDate next = LocalDate.now().plusDays(1);
        DayOfWeek drawDay = DayOfWeek.of(Json.num(fund, "drawWeekday", 1));
        while (next.getDayOfWeek() != drawDay) {
            next = next.plusDays(1);
        }
        return Json.ok(Json.obj("fund_winner_num", periodWinners.size(), "fundnum", period,
                "today_money", todayMoney, "total_money", total, "click_money", Json.num(fund, "clickMoney", 1),
                "iswinner", contains(periodWinners, user) ? 1 : 0, "nextdate", next.toString()));
    }

    /** The home's lottery entry (api/guanggao/22/DEVICE/VERSION/CITY) is an ad: none. */
    static Object homeLottery(Req r) {
        return Json.ok(new JsonObject());
    }

    // ------------------------------------------------------------------ coins

    /** ApiGetCoin: {total} of the user in the path. */
    static Object coinTotal(Req r) {
        String user = r.path("userid");
        if (r.store().user(user) == null) {
            throw new ApiError(CODE_NO_USER, "用户不存在");
        }
        return Json.ok(Json.obj("total", r.store().coins(user)));
    }

    /** taskid, userid: the task's coins go to the user, once a day (daily) or once (new-user task). */
    static Object finishTask(Req r) {
        String user = r.userId();
        if (user == null || r.store().user(user) == null) {
            throw new ApiError(CODE_NO_USER, "请先登录");
        }
        int taskId = r.intParam("taskid", -1);
        JsonObject task = null;
        for (JsonObject t : r.store().list("coinTasks")) {
            if (Json.num(t, "typeid", -2) == taskId) {
                task = t;
            }
        }
        if (task == null) {
            throw new ApiError(1000, "没有这个任务");
        }
        int coin = Json.num(task, "coin", 0);
        boolean daily = task.has("daily") && task.get("daily").getAsBoolean();
        if (!r.store().finishTask(user, taskId, coin, daily, LocalDate.now().toString())) {
            throw new ApiError(1, daily ? "今天已完成该任务" : "该任务已完成");
        }
        return Json.ok(Json.obj("coin", coin, "total", r.store().coins(user)));
    }

    /** TaskList of "userid": the daily and the new-user tasks, isfinish from what the user did. */
    static Object taskList(Req r) {
        String user = r.userId();
        String today = LocalDate.now().toString();
        JsonArray daily = new JsonArray();
        JsonArray once = new JsonArray();
        for (JsonObject t : r.store().list("coinTasks")) {
            boolean isDaily = t.has("daily") && t.get("daily").getAsBoolean();
            String day = user == null ? null : r.store().taskDay(user, Json.num(t, "typeid", -1));
            JsonObject item = Json.obj("typeid", t.get("typeid"), "title", t.get("title"),
                    "iconurl", Json.str(t, "iconurl", ""), "coin", Json.num(t, "coin", 0),
                    "isfinish", day != null && (!isDaily || today.equals(day)));
            (isDaily ? daily : once).add(item);
        }
        return Json.ok(Json.obj("dailytasklist", daily, "newtasklist", once));
    }

    // ------------------------------------------------------------------ helpers

    static List<String> split(String commaList) {
        List<String> list = new ArrayList<>();
        for (String s : Arrays.asList(commaList.split(","))) {
            if (!s.trim().isEmpty()) {
                list.add(s.trim());
            }
        }
        return list;
    }

    static JsonObject parseObject(String json) {
        if (json == null || json.isEmpty()) {
            return new JsonObject();
        }
        try {
            JsonElement e = JsonParser.parseString(json);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }
}
