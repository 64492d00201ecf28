// Stand-in for the app's backend: daily check-in, the learning gift package, the driving fund's cash-out and
// the learner insurance, from the seed's "learner" block (and "fund" for the current fund period). Callers:
//   op sign/index/UID              SignActivity (SignIndexRequest)                        -> SignWeekApi (SignWeek)
//   op sign/UID/WEEK/-1|1 (POST)   SignActivity.changeWeek: the week before or after WEEK -> SignWeekApi
//   op sign/add/UID (POST)         SignActivity, CarGiftActivity, DriveFundActivity: one check-in, which also
//                                  tops up the user's driving fund by the fund's clickMoney  -> ApiBase<SignAdd>
//   op sign/champion               SignChampionActivity                                   -> SignChampionResponse
//   op coin/toLoginResult/UID      the check-in reward page SignActivity.goGift opens in the credits mall
//   op cargift/index/UID           CarGiftActivity                                        -> CarGiftResponse (CarGift)
//   op cargift/post/praccount|school|score|hour (POST), cargift/post/drivercard (POST multipart "cardpics")
//                                  CarGiftActivity: the tasks that move the stage on      -> ApiBase
//   op cargift/card/ID             the uploaded driver-card photo
//   op cargift/detail/UID, cargift/myfoot/UID  the gift page (claims a ready gift) and the learner's history
//   api fund/list                  DuiJiangListActivity (FundListRequest: userid, fundnum) -> ApiDuijiangLis
//   op fund/singup (POST)          DuiJiangListActivity: a winner's name, phone and Alipay account -> ApiBase
//   mobile baoxian/date            TouBaoFragment: the cover period                       -> ApiBaoXianDate
//   mobile validate/mobileAuth     TouBaoActivity, PolicyInquiryFragment: sends an SMS code -> ApiBase
//   mobile baoxian/go2pay (POST)   TouBaoActivity: the order, answered with the insurer's pay page -> ApiGoPayBean
//   mobile baoxian/pay (POST)      the insurer's pay page: payment is billing, the order stays unpaid
//   mobile user/baoxian/search     PolicyInquiryFragment (phone, code)                    -> ApiPolicyInquiry
//   user baoxian/getElecPolicy (POST), user baoxian/policy/NO  the electronic policy of a paid policy
// Gift stages: 0 enrol (tuition), 1-4 the subjects' exam scores (1 and 4 after 1000 practice questions and 10 mock
// exams, 2 and 3 after 20 and 12 study hours, one hours entry a day), 5 the driver-card photo, 6 ready, 7 claimed.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Pattern;

import static server.BackendServer.PLAIN;
import static server.BackendServer.SIGNED;

final class LearnerHandlers {

    /** The answer code of an hours entry on a day that has one (UploadCallback). */
    static final int CODE_HOURS_TODAY = -2000;
    static final int CODE_NO_USER = StartHandlers.CODE_NO_USER;

    static final Pattern HAN_NAME = Pattern.compile("^[\u4E00-\u9FA5]{2,8}$");
    static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    static final DateTimeFormatter STUDY_DAY = DateTimeFormatter.ofPattern("yyyy.MM.dd");

    /** Practice questions, mock exams and study hours a subject needs before its exam score counts. */
    static final int PRACTICE_NEEDED = 1000;
    static final int MOCK_EXAMS_NEEDED = 10;
    static final int[] HOURS_NEEDED = {0, 0, 20, 12, 0};

    private LearnerHandlers() {
    }

    static void register(BackendServer s) {
        s.route("op", "sign/index/{userid}", PLAIN, LearnerHandlers::signIndex);
        s.route("op", "sign/add/{userid}", PLAIN, LearnerHandlers::signAdd);
        s.route("op", "sign/{userid}/{week}/{dir}", PLAIN, LearnerHandlers::signWeek);
        s.route("op", "sign/champion", PLAIN, LearnerHandlers::champions);
        s.route("op", "coin/toLoginResult/{userid}", PLAIN, LearnerHandlers::rewardPage);
        s.route("op", "cargift/index/{userid}", PLAIN, LearnerHandlers::giftIndex);
        s.route("op", "cargift/post/praccount", PLAIN, LearnerHandlers::giftPractice);
        s.route("op", "cargift/post/school", PLAIN, LearnerHandlers::giftEnrol);
        s.route("op", "cargift/post/score", PLAIN, LearnerHandlers::giftScore);
        s.route("op", "cargift/post/hour", PLAIN, LearnerHandlers::giftHours);
        s.route("op", "cargift/post/drivercard", PLAIN, LearnerHandlers::giftCard);
        s.route("op", "cargift/card/{id}", PLAIN, LearnerHandlers::cardPhoto);
        s.route("op", "cargift/detail/{userid}", PLAIN, LearnerHandlers::giftPage);
        s.route("op", "cargift/myfoot/{userid}", PLAIN, LearnerHandlers::historyPage);
        s.route("api", "fund/list", SIGNED, LearnerHandlers::fundList);
        s.route("op", "fund/singup", PLAIN, LearnerHandlers::fundSignup);
        s.route("mobile", "baoxian/date", PLAIN, LearnerHandlers::coverDate);
        s.route("mobile", "validate/mobileAuth", PLAIN, LearnerHandlers::sendCode);
        s.route("mobile", "baoxian/go2pay", PLAIN, LearnerHandlers::order);
        s.route("mobile", "baoxian/pay", PLAIN, LearnerHandlers::payPage);
        s.route("mobile", "user/baoxian/search", PLAIN, LearnerHandlers::policies);
        s.route("user", "baoxian/getElecPolicy", PLAIN, LearnerHandlers::elecPolicy);
        s.route("user", "baoxian/policy/{no}", PLAIN, LearnerHandlers::policyPage);
    }

    // ------------------------------------------------------------------ check-in

    /** SignWeek of the week of today. */
    static Object signIndex(Req r) {
        String user = user(r, r.path("userid"));
        return Json.ok(week(r.store(), user, LocalDate.now().with(DayOfWeek.MONDAY)));
    }

    /** SignWeek of the week before (dir -1) or after (dir 1) the week "y-m-n" (n-th Monday of the month). */
    static Object signWeek(Req r) {
        String user = user(r, r.path("userid"));
        String[] parts = r.path("week").split("-");
        LocalDate monday;
        try {
            monday = LocalDate.of(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), 1)
                    .with(TemporalAdjusters.dayOfWeekInMonth(Integer.parseInt(parts[2]), DayOfWeek.MONDAY));
        } catch (RuntimeException e) {
            throw new ApiError(1000, "周数有误");
        }
        LocalDate thisMonday = LocalDate.now().with(DayOfWeek.MONDAY);
        monday = monday.plusWeeks("-1".equals(r.path("dir")) ? -1 : 1);
        return Json.ok(week(r.store(), user, monday.isAfter(thisMonday) ? thisMonday : monday));
    }

    /** One check-in of today (at most dailySignLimit a day); each tops up the driving fund. */
    static Object signAdd(Req r) {
        String user = user(r, r.path("userid"));
        int limit = Json.num(r.store().object("learner"), "dailySignLimit", 100);
        if (!r.store().addSign(user, LocalDate.now(), limit)) {
            throw new ApiError(1, "今天已达到打卡上线，明天再来吧～");
        }
        r.store().addFundDeposit(user, Json.num(r.store().object("fund"), "clickMoney", 1));
        TreeMap<LocalDate, Integer> days = r.store().signs(user);
        JsonObject totals = totals(days);
        totals.addProperty("current_sign_days", run(days, LocalDate.now()));
        return Json.ok(totals);
    }

    /** The longest run of check-in days (type 1) and the most check-ins (type 2) among all users. */
    static Object champions(Req r) {
        JsonObject top = null;
        JsonObject most = null;
        for (String id : r.store().signUsers()) {
            Store.User u = r.store().user(id);
            if (u == null) {
                continue;
            }
            JsonObject t = totals(r.store().signs(id));
            int days = Json.num(t, "max_continue_day", 0);
            int count = Json.num(t, "total_count", 0);
            if (top == null || days > Json.num(top, "count", 0)) {
                top = champion(u, 1, days);
            }
            if (most == null || count > Json.num(most, "count", 0)) {
                most = champion(u, 2, count);
            }
        }
        JsonArray list = new JsonArray();
        if (top != null) {
            list.add(top);
            list.add(most);
        }
        return Json.ok(Json.obj("champion_list", list));
    }

    /** The credits mall's check-in reward page: the user's run and coins, or the sign-in hint (-1). */
    static Object rewardPage(Req r) {
        String id = r.path("userid");
        Store.User u = r.store().user(id);
        if (u == null) {
            return html("连续打卡奖励", "<p>登录后即可查看连续打卡奖励。</p>");
        }
        TreeMap<LocalDate, Integer> days = r.store().signs(id);
        return html("连续打卡奖励", "<p>" + esc(u.nickname) + "，你已连续打卡 " + run(days, LocalDate.now()) + " 天，最长 "
                + Json.num(totals(days), "max_continue_day", 0) + " 天。</p><p>当前金币：" + r.store().coins(id) + "</p>");
    }

    private static JsonObject week(Store st, String user, LocalDate monday) {
        TreeMap<LocalDate, Integer> days = st.signs(user);
        LocalDate today = LocalDate.now();
        JsonArray records = new JsonArray();
        for (int i = 0; i < 7; i++) {
            LocalDate d = monday.plusDays(i);
            records.add(Json.obj("count", days.getOrDefault(d, 0),
                    "day", d.equals(today) ? "今天" : d.getMonthValue() + "." + d.getDayOfMonth()));
        }
        JsonObject w = totals(days);
        w.addProperty("curweek", monday.getYear() + "-" + monday.getMonthValue() + "-" + ((monday.getDayOfMonth() - 1) / 7 + 1));
        w.addProperty("lastweek", !days.isEmpty() && days.firstKey().isBefore(monday) ? 1 : 0);
        w.addProperty("thisweek", monday.isBefore(today.with(DayOfWeek.MONDAY)) ? 1 : 0);
        w.add("records", records);
        return w;
    }

    /** total_day, total_count, max_continue_day and today_count of the user's check-ins. */
    private static JsonObject totals(TreeMap<LocalDate, Integer> days) {
        int total = 0;
        int best = 0;
        int run = 0;
        LocalDate last = null;
        for (Map.Entry<LocalDate, Integer> e : days.entrySet()) {
            total += e.getValue();
            run = last != null && last.plusDays(1).equals(e.getKey()) ? run + 1 : 1;
            best = Math.max(best, run);
            last = e.getKey();
        }
        return Json.obj("total_day", days.size(), "total_count", total, "max_continue_day", best,
                "today_count", days.getOrDefault(LocalDate.now(), 0));
    }

    /** The run of check-in days that ends on day (0 when day has none). */
    private static int run(TreeMap<LocalDate, Integer> days, LocalDate day) {
        int n = 0;
        while (days.containsKey(day.minusDays(n))) {
            n++;
        }
        return n;
    }

    private static JsonObject champion(Store.User u, int type, int count) {
        return Json.obj("type", type, "count", count, "userid", Long.parseLong(u.id), "nickname", u.nickname,
                "userface", u.face == null ? "" : u.face);
    }

    // ------------------------------------------------------------------ gift package

    /** CarGift of the user in the path. */
    static Object giftIndex(Req r) {
        String user = user(r, r.path("userid"));
        JsonObject g = r.store().gift(user);
        JsonObject counts = totals(r.store().signs(user));
        JsonArray cards = g.has("cards") ? g.getAsJsonArray("cards") : new JsonArray();
        return Json.ok(Json.obj("progress", Json.num(g, "progress", 0),
                "sign", Json.obj("todayCount", counts.get("today_count"), "totalCount", counts.get("total_count")),
                "baoming", Json.obj("money", Json.num(g, "money", 0)),
                "kemu1", Json.obj("exam_grade", grade(g, 1), "prac_count", Json.num(g, "prac1", 0), "exam_count", Json.num(g, "exam1", 0)),
                "kemu2", Json.obj("exam_grade", grade(g, 2), "study_times", studyTimes(g, 2)),
                "kemu3", Json.obj("exam_grade", grade(g, 3), "study_times", studyTimes(g, 3)),
                "kemu4", Json.obj("exam_grade", grade(g, 4), "prac_count", Json.num(g, "prac4", 0), "exam_count", Json.num(g, "exam4", 0)),
                "naben", Json.obj("card_url", cards)));
    }

    /** The practised questions of subjects 1 and 4 on the device (kemu1count, kemu4count); counts never go down. */
    static Object giftPractice(Req r) {
        String user = user(r, r.param("userid"));
        JsonObject g = r.store().gift(user);
        g.addProperty("prac1", Math.max(Json.num(g, "prac1", 0), r.intParam("kemu1count", 0)));
        g.addProperty("prac4", Math.max(Json.num(g, "prac4", 0), r.intParam("kemu4count", 0)));
        r.store().saveGift(user, g);
        return Json.ok(null);
    }

    /** The tuition (playmoney, 1000 to 99999 yuan) and school: enrolment, stage 0 to 1. */
    static Object giftEnrol(Req r) {
        String user = user(r, r.param("userid"));
        int money = r.intParam("playmoney", 0);
        if (money < 1000 || money > 99999) {
            throw new ApiError(1, "学费不得低于1000元");
        }
        JsonObject g = r.store().gift(user);
        g.addProperty("money", money);
        g.addProperty("school", r.param("school", ""));
        if (Json.num(g, "progress", 0) == 0) {
            g.addProperty("progress", 1);
        }
        r.store().saveGift(user, g);
        return Json.ok(null);
    }

    /**
     * A real exam score (0-100) of subject kemu: the current stage's subject, once its practice or hours are
     * done, moves the stage on; an earlier subject's score is corrected; a later subject's is refused.
     */
    static Object giftScore(Req r) {
        String user = user(r, r.param("userid"));
        int kemu = r.intParam("kemu", 0);
        int score = r.intParam("score", -1);
        if (kemu < 1 || kemu > 4 || score < 0 || score > 100) {
            throw new ApiError(1000, "科目或成绩有误");
        }
        JsonObject g = r.store().gift(user);
        int progress = Json.num(g, "progress", 0);
        if (kemu > progress) {
            throw new ApiError(1, "礼包任务需要逐一进行哦～先完成前面的任务吧！");
        }
        if (kemu == progress) {
            boolean ready = kemu == 1 || kemu == 4
                    ? Json.num(g, "prac" + kemu, 0) >= PRACTICE_NEEDED && Json.num(g, "exam" + kemu, 0) >= MOCK_EXAMS_NEEDED
                    : hours(g, kemu) >= HOURS_NEEDED[kemu];
            if (!ready) {
                throw new ApiError(1, "请先完成科目" + kemu + "的练习任务");
            }
            g.addProperty("progress", progress + 1);
        }
        JsonArray grades = g.has("grades") ? g.getAsJsonArray("grades") : Json.arr(Arrays.asList(0, 0, 0, 0, 0));
        grades.set(kemu, Json.tree(score));
        g.add("grades", grades);
        r.store().saveGift(user, g);
        return Json.ok(null);
    }

    /** Study hours (1-4) of subject 2 or 3 while it is the current stage; one entry a day. */
    static Object giftHours(Req r) {
        String user = user(r, r.param("userid"));
        int kemu = r.intParam("kemu", 0);
        int hour = r.intParam("hour", 0);
        JsonObject g = r.store().gift(user);
        if ((kemu != 2 && kemu != 3) || hour < 1 || hour > 4 || Json.num(g, "progress", 0) != kemu) {
            throw new ApiError(1, "礼包任务需要逐一进行哦～先完成前面的任务吧！");
        }
        String today = LocalDate.now().format(STUDY_DAY);
        for (int k = 2; k <= 3; k++) {
            for (JsonElement e : entries(g, k)) {
                if (today.equals(Json.str(e.getAsJsonObject(), "day", ""))) {
                    return Json.fail(CODE_HOURS_TODAY, "每天只能添加一次学时哦");
                }
            }
        }
        JsonArray list = entries(g, kemu);
        list.add(Json.obj("day", today, "hours", hour));
        g.add("hours" + kemu, list);
        r.store().saveGift(user, g);
        return Json.ok(null);
    }

    /** The driver-card photo (file part "cardpics") at stage 5: the gift is then ready (stage 6). */
    static Object giftCard(Req r) {
        String user = user(r, r.param("userid"));
        Req.Part photo = r.file("cardpics");
        JsonObject g = r.store().gift(user);
        if (photo == null || photo.data.length == 0) {
            throw new ApiError(1000, "缺少驾驶证照片");
        }
        if (Json.num(g, "progress", 0) != 5) {
            throw new ApiError(1, "礼包任务需要逐一进行哦～先完成前面的任务吧！");
        }
        JsonArray cards = new JsonArray();
        cards.add(r.baseUrl() + "/op/cargift/card/" + r.store().putImage(photo.data));
        g.add("cards", cards);
        g.addProperty("progress", 6);
        r.store().saveGift(user, g);
        return Json.ok(null);
    }

    static Object cardPhoto(Req r) {
        byte[] data = r.store().image(r.path("id"));
        if (data == null) {
            throw new ApiError(404, "没有这张照片");
        }
        return new BackendServer.Raw("image/jpeg", data);
    }

    /** The gift page: what is left to do, or the gift; a ready gift (stage 6) is claimed by opening it. */
    static Object giftPage(Req r) {
        String user = user(r, r.path("userid"));
        JsonObject g = r.store().gift(user);
        int progress = Json.num(g, "progress", 0);
        if (progress == 6) {
            g.addProperty("progress", 7);
            r.store().saveGift(user, g);
            return html("学车大礼包", "<p>领取成功！大礼包将寄往" + esc(Json.str(g, "school", "你的驾校")) + "。</p>");
        }
        return html("学车大礼包", progress == 7 ? "<p>你已领取学车大礼包。</p>"
                : "<p>完成全部 6 项任务即可领取学车大礼包，当前进度：" + progress + "/6。</p>");
    }

    /** The learner's history: tuition, exam scores, study hours, the driver card. */
    static Object historyPage(Req r) {
        String user = user(r, r.path("userid"));
        JsonObject g = r.store().gift(user);
        StringBuilder sb = new StringBuilder("<ul>");
        if (Json.num(g, "money", 0) > 0) {
            sb.append("<li>报名").append(esc(Json.str(g, "school", ""))).append("，学费 ").append(Json.num(g, "money", 0)).append(" 元</li>");
        }
        for (int k = 1; k <= 4; k++) {
            for (JsonElement e : entries(g, k)) {
                sb.append("<li>").append(esc(Json.str(e.getAsJsonObject(), "day", ""))).append(" 科目").append(k).append("练车 ")
                        .append(Json.num(e.getAsJsonObject(), "hours", 0)).append(" 学时</li>");
            }
            if (grade(g, k) > 0) {
                sb.append("<li>科目").append(k).append("考试 ").append(grade(g, k)).append(" 分</li>");
            }
        }
        if (Json.num(g, "progress", 0) >= 6) {
            sb.append("<li>拿到驾照</li>");
        }
        return html("我的学车历程", sb.append("</ul>").toString());
    }

    private static int grade(JsonObject g, int kemu) {
        return g.has("grades") ? g.getAsJsonArray("grades").get(kemu).getAsInt() : 0;
    }

    private static JsonArray entries(JsonObject g, int kemu) {
        return g.has("hours" + kemu) ? g.getAsJsonArray("hours" + kemu) : new JsonArray();
    }

    private static int hours(JsonObject g, int kemu) {
        int sum = 0;
        for (JsonElement e : entries(g, kemu)) {
            sum += Json.num(e.getAsJsonObject(), "hours", 0);
        }
        return sum;
    }

    private static JsonArray studyTimes(JsonObject g, int kemu) {
        JsonArray list = new JsonArray();
        for (JsonElement e : entries(g, kemu)) {
            list.add(Json.obj("study_day", e.getAsJsonObject().get("day"), "sudy_time", e.getAsJsonObject().get("hours")));
        }
        return list;
    }

    // ------------------------------------------------------------------ driving fund cash-out

    /**
     * Duijianglis of period fundnum (0: the current one): whether the user won it, the user's fund, the cash-out
     * details sent for it, and the winners of the last three periods with their funds.
     */
    static Object fundList(Req r) {
        String user = user(r, r.param("userid"));
        int current = Json.num(r.store().object("fund"), "fundnum", 1);
        int period = r.intParam("fundnum", 0) <= 0 ? current : r.intParam("fundnum", 0);
        JsonArray winnerlist = new JsonArray();
        for (int p = current; p > current - 3 && p > 0; p--) {
            JsonArray rows = new JsonArray();
            for (String id : winners(r.store(), p)) {
                Store.User u = r.store().user(id);
                if (u != null) {
                    rows.add(Json.obj("name", masked(u.name != null && !u.name.isEmpty() ? u.name : u.nickname),
                            "money", fund(r.store(), id)));
                }
            }
            if (rows.size() > 0) {
                winnerlist.add(Json.obj("title", "第" + p + "期兑现名单", "rows", rows));
            }
        }
        return Json.ok(Json.obj("fundnum", period, "iswinner", winners(r.store(), period).contains(user) ? 1 : 0,
                "total", fund(r.store(), user), "userinfo", r.store().fundSignup(user, period), "winnerlist", winnerlist));
    }

    /** A winner of the current period sends name (2-8 Han characters), phone and Alipay account for the cash-out. */
    static Object fundSignup(Req r) {
        String user = user(r, r.param("userid"));
        int current = Json.num(r.store().object("fund"), "fundnum", 1);
        if (!winners(r.store(), current).contains(user)) {
            throw new ApiError(1, "本期没有你的兑现资格");
        }
        String name = r.require("name");
        String phone = r.require("phone");
        if (!HAN_NAME.matcher(name).matches()) {
            throw new ApiError(1, "请输入2到8位汉字姓名！");
        }
        if (!MOBILE.matcher(phone).matches()) {
            throw new ApiError(1, "请输入正确的手机号码");
        }
        Map<String, String> details = new LinkedHashMap<>();
        details.put("name", name);
        details.put("phone", phone);
        details.put("alipay", r.require("alipay"));
        r.store().saveFundSignup(user, current, details);
        return Json.ok(null);
    }

    private static List<String> winners(Store st, int period) {
        JsonObject fund = st.object("fund");
        JsonObject history = st.object("learner").has("fundHistory") ? st.object("learner").getAsJsonObject("fundHistory") : new JsonObject();
        JsonObject now = fund.has("winners") ? fund.getAsJsonObject("winners") : new JsonObject();
        JsonArray ids = now.has(String.valueOf(period)) ? now.getAsJsonArray(String.valueOf(period))
                : history.has(String.valueOf(period)) ? history.getAsJsonArray(String.valueOf(period)) : new JsonArray();
        List<String> list = new ArrayList<>();
        for (JsonElement e : ids) {
            list.add(e.getAsString());
        }
        return list;
    }

    private static int fund(Store st, String user) {
        int sum = 0;
        for (JsonObject d : st.fundDeposits(user)) {
            sum += Json.num(d, "money", 0);
        }
        return sum;
    }

    private static String masked(String name) {
        return name == null || name.isEmpty() ? "" : name.charAt(0) + "**";
    }

    // ------------------------------------------------------------------ insurance

    /** The cover period of a policy bought today: from tomorrow for coverDays days. */
    static Object coverDate(Req r) {
        LocalDate start = LocalDate.now().plusDays(1);
        LocalDate end = start.plusDays(Json.num(insurance(r), "coverDays", 365) - 1);
        return Json.ok(Json.obj("date", start + " 至 " + end));
    }

    /** An SMS code for mobile (the sign-in stand-in's codes). */
    static Object sendCode(Req r) {
        String mobile = r.require("mobile");
        if (!MOBILE.matcher(mobile).matches()) {
            throw new ApiError(1, "请输入正确的11位手机号码");
        }
        r.store().issueCode(mobile);
        return Json.ok(null);
    }

    /**
     * An insurance order: name (2-8 Han characters), sex M/F, a valid ID number, the mobile and its SMS code.
     * The answer is the insurer's pay page and the form it takes; the order stays unpaid.
     */
    static Object order(Req r) {
        String name = r.require("username");
        String mobile = r.require("telephone");
        String id = r.require("cardid").toUpperCase();
        if (!HAN_NAME.matcher(name).matches()) {
            throw new ApiError(1, "请输入2到8位汉字姓名！");
        }
        if (!"M".equals(r.param("sexcode")) && !"F".equals(r.param("sexcode"))) {
            throw new ApiError(1, "请选择性别！");
        }
        if (!idNumberOk(id)) {
            throw new ApiError(1, "请输入正确的18位身份证号码！");
        }
        if (!r.store().checkCode(mobile, r.require("code"), true)) {
            throw new ApiError(1, "验证码错误或已过期");
        }
        JsonObject ins = insurance(r);
        String orderNo = "XC" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE)
                + String.format("%05d", r.store().insuranceOrders().size() + 1);
        Map<String, String> order = new LinkedHashMap<>();
        order.put("orderno", orderNo);
        order.put("username", name);
        order.put("telephone", mobile);
        order.put("cardid", id);
        order.put("sexcode", r.param("sexcode"));
        order.put("source", r.param("source", ""));
        order.put("amount", Json.str(ins, "price", "0"));
        order.put("status", "unpaid");
        r.store().addInsuranceOrder(order);
        JsonArray params = new JsonArray();
        params.add(Json.obj("name", "orderNo", "value", orderNo));
        params.add(Json.obj("name", "customerName", "value", name));
        params.add(Json.obj("name", "productName", "value", Json.str(ins, "product", "")));
        params.add(Json.obj("name", "amount", "value", Json.str(ins, "price", "0")));
        return Json.ok(Json.obj("payUrl", r.baseUrl() + "/mobile/baoxian/pay", "params", params));
    }

    /** The insurer's pay page: payment is billing, so the order stays unpaid and the page says so. */
    static Object payPage(Req r) {
        String orderNo = r.param("orderNo", "");
        for (Map<String, String> o : r.store().insuranceOrders()) {
            if (orderNo.equals(o.get("orderno"))) {
                return html("学车保险支付", "<p>订单 " + esc(orderNo) + "，金额 " + esc(o.get("amount"))
                        + " 元。</p><p>支付未完成，订单未支付。</p>");
            }
        }
        throw new ApiError(1, "没有这个订单");
    }

    /** PolicyInquiryList of the mobile whose SMS code is right: its policies (an unpaid order is none). */
    static Object policies(Req r) {
        String mobile = r.require("phone");
        if (!r.store().checkCode(mobile, r.require("code"), false)) {
            throw new ApiError(1, "验证码错误或已过期");
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : insurance(r).getAsJsonArray("policies")) {
            JsonObject p = e.getAsJsonObject();
            if (mobile.equals(Json.str(p, "mobile", ""))) {
                p.remove("mobile");
                list.add(p);
            }
        }
        return Json.ok(Json.obj("infolist", list));
    }

    /** The electronic policy of policyno: its page, with no form to post. */
    static Object elecPolicy(Req r) {
        JsonObject p = policy(r, r.require("policyno"));
        return Json.obj("payUrl", r.baseUrl() + "/user/baoxian/policy/" + Json.str(p, "policyno", ""), "params", new JsonArray());
    }

    static Object policyPage(Req r) {
        JsonObject p = policy(r, r.path("no"));
        return html("电子保单", "<p>保单号：" + esc(Json.str(p, "policyno", "")) + "</p><p>" + esc(Json.str(p, "productname", ""))
                + "，被保险人：" + esc(Json.str(p, "insuredname", "")) + "</p><p>保障期限：" + esc(Json.str(p, "startdate", ""))
                + " 至 " + esc(Json.str(p, "enddate", "")) + "</p>");
    }

    private static JsonObject policy(Req r, String no) {
        for (JsonElement e : insurance(r).getAsJsonArray("policies")) {
            if (no.equals(Json.str(e.getAsJsonObject(), "policyno", ""))) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError(1, "没有这个保单");
    }

    private static JsonObject insurance(Req r) {
        JsonObject learner = r.store().object("learner");
        return learner.has("insurance") ? learner.getAsJsonObject("insurance") : new JsonObject();
    }

    /** An 18-character ID number: 17 digits, a valid birth date and the ISO 7064 check character. */
    static boolean idNumberOk(String id) {
        if (!id.matches("^\\d{17}[\\dX]$")) {
            return false;
        }
        try {
            LocalDate.parse(id.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
        } catch (RuntimeException e) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }

    // ------------------------------------------------------------------ helpers

    /** The user id of a call that needs a signed-in user; "-1" or an unknown id is refused. */
    private static String user(Req r, String id) {
        if (id == null || r.store().user(id) == null) {
            throw new ApiError(CODE_NO_USER, "请先登录");
        }
        return id;
    }

    private static BackendServer.Raw html(String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h3>"
                + esc(title) + "</h3>" + body + "</body></html>";
        return new BackendServer.Raw("text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
