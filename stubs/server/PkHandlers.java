// Stand-in for the app's backend: the PK challenge (驾考挑战). All answers are computed from the
// matches kept in the store (seed "pkMatches" plus the ones the app saved) and the seed's
// opponents ("pkOpponents"). Callers in the app (BaseRequest paths, signed):
//   api gamepk/index      CarModelHolder (PKHomeActivity): userid, carType, kemu          -> PKHome
//   api gamepk/matchuser  MatchUserRequest (PKExamActivity): userid, carType, kemu        -> PKUser
//   api gamepk/savescore  SaveScoreRequest (PKExamActivity): userid, muserid, carType, kemu,
//                         wincount, mwincount, usetime, musetime, score, mscore           -> SaveScore
//   api gamepk/records    PKRecordParams (PKRecordActivity): userid, pageindex, pagesize  -> PKRecord
//   api gamepk/rank       PKRankRequest (PK RankFragment): userid, type, carType, kemu    -> PKRank
//   api gamepk/rule       the rules page (PKHome.rlueaction, PKRuleActivity)              -> HTML
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.BackendServer.SIGNED;
import static server.BackendServer.PLAIN;

final class PkHandlers {

    /** Matches a user may play a day. */
    static final int DAILY_MATCHES = 20;
    /** Questions of a match; each right answer is worth 10 points. */
    static final int MATCH_QUESTIONS = 10;
    static final int MATCH_SECONDS = 90;

    static final int CODE_NO_MATCHES_LEFT = 3001;
    static final int CODE_BAD_MATCH = 3002;

    private PkHandlers() {
    }

    static void register(BackendServer s) {
        s.route("api", "gamepk/index", SIGNED, PkHandlers::index);
        s.route("api", "gamepk/matchuser", SIGNED, PkHandlers::matchUser);
        s.route("api", "gamepk/savescore", SIGNED, PkHandlers::saveScore);
        s.route("api", "gamepk/records", SIGNED, PkHandlers::records);
        s.route("api", "gamepk/rank", SIGNED, PkHandlers::rank);
        s.route("api", "gamepk/rule", PLAIN, PkHandlers::rule);
    }

    /** PKHome: the user's wins and losses, the matches left today and the rules page. */
    static Object index(Req r) {
        String userId = user(r);
        int wins = 0;
        int losses = 0;
        for (Store.PkMatch m : r.store().pkMatchesSince(0)) {
            if (m.userid.equals(userId)) {
                if (m.score > m.mscore) {
                    wins++;
                } else {
                    losses++;
                }
            }
        }
        return Json.ok(Json.obj("wincount", wins, "losecount", losses, "leftcount", leftToday(r, userId),
                "rlueaction", Json.obj("actiontype", "loadpage", "url", r.baseUrl() + "/api/gamepk/rule",
                        "title", "挑战规则")));
    }

    /**
     * PKUser: an opponent of the user's level (1 to 5, from the share of matches won), taking the
     * level's opponents in turn from one match to the next.
     */
    static Object matchUser(Req r) {
        String userId = user(r);
        if (leftToday(r, userId) <= 0) {
            throw new ApiError(CODE_NO_MATCHES_LEFT, "您今天的挑战次数已用完，请明天再来继续吧");
        }
        int played = 0;
        int wins = 0;
        for (Store.PkMatch m : r.store().pkMatchesSince(0)) {
            if (m.userid.equals(userId)) {
                played++;
                wins += m.score > m.mscore ? 1 : 0;
            }
        }
        int level = played == 0 ? 1 : 1 + wins * 4 / played;
        List<JsonObject> all = r.store().list("pkOpponents");
        List<JsonObject> fit = new ArrayList<>();
        for (JsonObject o : all) {
            if (Json.num(o, "mlevel", 1) == level) {
                fit.add(o);
            }
        }
        if (fit.isEmpty()) {
            fit = all;
        }
        if (fit.isEmpty()) {
            throw new ApiError(CODE_BAD_MATCH, "没有找到对手，请稍后重试");
        }
        return Json.ok(fit.get(played % fit.size()));
    }

    /**
     * SaveScore: keeps the finished match (the opponent must be one the server matches; counts,
     * seconds and points within a match's limits) and answers its id and the way to a new match.
     */
    static Object saveScore(Req r) {
        String userId = user(r);
        if (leftToday(r, userId) <= 0) {
            throw new ApiError(CODE_NO_MATCHES_LEFT, "您今天的挑战次数已用完，请明天再来继续吧");
        }
        Store.PkMatch m = new Store.PkMatch();
        m.userid = userId;
        m.muserid = r.require("muserid");
        if (opponent(r, m.muserid) == null) {
            throw new ApiError(CODE_BAD_MATCH, "对手不存在");
        }
        m.carType = r.intParam("carType", 0);
        m.kemu = r.intParam("kemu", 1);
        m.wincount = r.intParam("wincount", -1);
        m.mwincount = r.intParam("mwincount", -1);
        m.usetime = r.intParam("usetime", -1);
        m.musetime = r.intParam("musetime", -1);
        m.score = r.intParam("score", -1);
        m.mscore = r.intParam("mscore", -1);
        if (!within(m.wincount, MATCH_QUESTIONS) || !within(m.mwincount, MATCH_QUESTIONS)
                || !within(m.usetime, MATCH_SECONDS) || !within(m.musetime, MATCH_SECONDS)
                || !within(m.score, 100) || !within(m.mscore, 100)) {
            throw new ApiError(CODE_BAD_MATCH, "成绩数据有误");
        }
        m = r.store().addPkMatch(m);
        return Json.ok(Json.obj("infoid", String.valueOf(m.id),
                "matchaction", Json.obj("actiontype", "loadpage", "pagetype", "pkhome", "title", "驾考挑战")));
    }

    /** PKRecord: one page (pageindex from 1) of the user's matches, newest first. */
    static Object records(Req r) {
        String userId = user(r);
        int page = Math.max(1, r.intParam("pageindex", 1));
        int size = Math.max(1, r.intParam("pagesize", 10));
        List<Store.PkMatch> mine = new ArrayList<>();
        for (Store.PkMatch m : r.store().pkMatchesSince(0)) {
            if (m.userid.equals(userId)) {
                mine.add(m);
            }
        }
        JsonArray rows = new JsonArray();
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        for (int i = (page - 1) * size; i < mine.size() && i < page * size; i++) {
            Store.PkMatch m = mine.get(i);
            JsonObject o = opponent(r, m.muserid);
            rows.add(Json.obj("musername", o == null ? "对手" : Json.str(o, "musername", ""),
                    "mimg", o == null ? "" : Json.str(o, "mimg", ""), "score", m.score, "mscore", m.mscore,
                    "win", m.score > m.mscore, "addtime", fmt.format(new Date(m.time))));
        }
        return Json.ok(Json.obj("infolist", rows, "lastpage", page * size >= mine.size()));
    }

    /**
     * PKRank of the period (type 1 today, 2 this week, 3 this month, 4 all time) for the car type
     * and subject: players by matches won, then points; the prompt gives the user's place.
     */
    static Object rank(Req r) {
        String userId = user(r);
        int type = r.intParam("type", 1);
        int carType = r.intParam("carType", 0);
        int kemu = r.intParam("kemu", 1);
        Map<String, int[]> totals = new LinkedHashMap<>();
        for (Store.PkMatch m : r.store().pkMatchesSince(periodStart(type))) {
            if (m.carType == carType && m.kemu == kemu) {
                int[] t = totals.computeIfAbsent(m.userid, k -> new int[2]);
                t[0] += m.score > m.mscore ? 1 : 0;
                t[1] += m.score;
            }
        }
        List<Map.Entry<String, int[]>> order = new ArrayList<>(totals.entrySet());
        order.sort((a, b) -> a.getValue()[0] != b.getValue()[0] ? b.getValue()[0] - a.getValue()[0]
                : b.getValue()[1] - a.getValue()[1]);
        JsonArray rows = new JsonArray();
        int mine = 0;
        for (int i = 0; i < order.size(); i++) {
            String id = order.get(i).getKey();
            Store.User u = r.store().user(id);
            rows.add(Json.obj("rank", i + 1, "userid", id,
                    "username", u != null && u.nickname != null ? u.nickname : "学员" + id,
                    "img", u != null && u.face != null ? u.face : "", "wincount", order.get(i).getValue()[0],
                    "score", order.get(i).getValue()[1]));
            if (id.equals(userId)) {
                mine = i + 1;
            }
        }
        String[] periods = {"今日", "本周", "本月", "总"};
        String period = periods[Math.min(Math.max(type, 1), 4) - 1];
        return Json.ok(Json.obj("prompt", mine > 0 ? "您在" + period + "排行榜中名列第" + mine + "名"
                        : "您还没有上" + period + "排行榜，快去挑战吧",
                "myscoreaction", Json.obj("actiontype", "loadpage", "pagetype", "pkrecord", "title", "我的挑战记录"),
                "matchaction", Json.obj("actiontype", "loadpage", "pagetype", "pkhome", "title", "驾考挑战"),
                "infolist", rows));
    }

    /** The rules page. */
    static Object rule(Req r) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>挑战规则</title></head><body>"
                + "<h3>驾考挑战规则</h3><ol><li>每局" + MATCH_QUESTIONS + "道题，限时" + MATCH_SECONDS
                + "秒，每答对一题得10分。</li><li>得分高于对手即获胜。</li><li>每天最多挑战" + DAILY_MATCHES
                + "次。</li></ol></body></html>";
        return new BackendServer.Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static String user(Req r) {
        String userId = r.userId();
        if (userId == null || r.store().user(userId) == null) {
            throw new ApiError(StartHandlers.CODE_NO_USER, "请先登录");
        }
        return userId;
    }

    private static int leftToday(Req r, String userId) {
        int today = 0;
        for (Store.PkMatch m : r.store().pkMatchesSince(periodStart(1))) {
            today += m.userid.equals(userId) ? 1 : 0;
        }
        return Math.max(0, DAILY_MATCHES - today);
    }

    private static JsonObject opponent(Req r, String id) {
        for (JsonObject o : r.store().list("pkOpponents")) {
            if (id.equals(Json.str(o, "muserid", ""))) {
                return o;
            }
        }
        return null;
    }

    private static boolean within(int value, int max) {
        return value >= 0 && value <= max;
    }

    /** Start (ms) of today, this week (Monday), this month; 0 for all time. */
    private static long periodStart(int type) {
        LocalDate day = LocalDate.now();
        switch (type) {
            case 1:
                break;
            case 2:
                day = day.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
                break;
            case 3:
                day = day.withDayOfMonth(1);
                break;
            default:
                return 0;
        }
        return day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }
}
