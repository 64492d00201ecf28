// Stand-in for the app's backend: the data it serves, kept in memory. Loaded at start from
// seed.json (stubs/server/seed.json under the project dir, else the classpath resource
// server/seed.json; -Dquameto.seed=FILE picks another file) and changed by what the app sends:
// accounts and profiles, SMS codes, uploaded pictures, coins, scores, schools. Every method that
// reads or changes the data is synchronized; seed parts are handed out as copies.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Store {

    /** How long an SMS code stays valid. */
    static final long CODE_TTL_MS = 10 * 60 * 1000L;

    /** How long a phone stays "verified" after its code was checked (for registration). */
    static final long VERIFIED_TTL_MS = 30 * 60 * 1000L;

    /** An account (phone set) or a device profile (saveuserinfo without an account). */
    public static class User {
        public String id;
        public String usercode;
        public String phone;
        public String password;
        public String nickname;
        public String name;
        /** "0" male, "1" female (the app's user_sex). */
        public String sex = "0";
        public int age;
        public String face;
        /** 0 learner, 1 coach. */
        public int usertype;
        public int isfabu;
        public long jlid;
        public String cityid;
        public String proid;
        public String jxid;
    }

    private static final class Code {
        final String code;
        final long issuedAt;

        Code(String code, long issuedAt) {
            this.code = code;
            this.issuedAt = issuedAt;
        }
    }

    private final JsonObject seed;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Code> codes = new HashMap<>();
    private final Map<String, Long> verified = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private final Map<String, Integer> coins = new HashMap<>();
    /** userid -> task typeid -> the day it was last done (yyyy-MM-dd). */
    private final Map<String, Map<Integer, String>> tasksDone = new HashMap<>();
    private final Map<String, List<Integer>> scores = new HashMap<>();
    private final Map<String, String> coachBindings = new HashMap<>();
    /** userid -> deposits {date, money} into the user's driving fund. */
    private final Map<String, List<JsonObject>> fundDeposits = new HashMap<>();
    private final List<JsonObject> schools = new ArrayList<>();
    private final Map<String, Integer> adClicks = new HashMap<>();
    private long nextUserId = 100001;
    private long nextSchoolId = 1001;

    Store(JsonObject seed) {
        this.seed = seed;
        for (JsonElement e : array("users")) {
            User u = BackendServer.GSON.fromJson(e, User.class);
            if (u.usercode == null) {
                u.usercode = newToken();
            }
            users.put(u.id, u);
            nextUserId = Math.max(nextUserId, Long.parseLong(u.id) + 1);
        }
        JsonArray allSchools = array("schools");
        JsonObject coachSeed = object("coachArea");
        if (coachSeed.has("schools")) {
            // The coach area's own schools (CoachHandlers), listed like the others.
            allSchools.addAll(coachSeed.getAsJsonArray("schools"));
        }
        for (JsonElement e : allSchools) {
            schools.add(e.getAsJsonObject());
            nextSchoolId = Math.max(nextSchoolId, e.getAsJsonObject().get("infoid").getAsLong() + 1);
        }
        JsonObject bindings = object("coachBindings");
        for (String userId : bindings.keySet()) {
            coachBindings.put(userId, bindings.get(userId).getAsString());
        }
        JsonObject deposits = object("fundDeposits");
        for (String userId : deposits.keySet()) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement d : deposits.getAsJsonArray(userId)) {
                list.add(d.getAsJsonObject());
            }
            fundDeposits.put(userId, list);
        }
        JsonObject seedCoins = object("coins");
        for (String userId : seedCoins.keySet()) {
            coins.put(userId, seedCoins.get(userId).getAsInt());
        }
        JsonObject seedScores = object("scores");
        for (String userId : seedScores.keySet()) {
            List<Integer> list = new ArrayList<>();
            for (JsonElement s : seedScores.getAsJsonArray(userId)) {
                list.add(s.getAsInt());
            }
            scores.put(userId, list);
        }
    }

    /** The data of seed.json: -Dquameto.seed, else stubs/server/seed.json, else the classpath. */
    public static Store load() throws IOException {
        String override = System.getProperty("quameto.seed");
        Path file = override != null ? Paths.get(override) : Paths.get("stubs", "server", "seed.json");
        if (Files.isRegularFile(file)) {
            return fromJson(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
        }
        try (InputStream in = Store.class.getResourceAsStream("seed.json")) {
            if (in == null) {
                throw new IOException("seed.json not found (looked in " + file.toAbsolutePath() + " and the classpath)");
            }
            return fromJson(new String(BackendServer.readAll(in), StandardCharsets.UTF_8));
        }
    }

    public static Store fromJson(String json) {
        return new Store(JsonParser.parseString(json).getAsJsonObject());
    }

    // ------------------------------------------------------------------ seed parts

    /** A copy of the seed's object under key (empty when absent). */
    public JsonObject object(String key) {
        JsonElement e = seed.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject().deepCopy() : new JsonObject();
    }

    /** A copy of the seed's array under key (empty when absent). */
    public JsonArray array(String key) {
        JsonElement e = seed.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray().deepCopy() : new JsonArray();
    }

    /** The seed's objects under key, as copies. */
    public List<JsonObject> list(String key) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array(key)) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    // ------------------------------------------------------------------ users

    public synchronized User user(String id) {
        return id == null ? null : users.get(id);
    }

    /** The account with this phone, or null. */
    public synchronized User userByPhone(String phone) {
        if (phone == null || phone.isEmpty()) {
            return null;
        }
        for (User u : users.values()) {
            if (phone.equals(u.phone)) {
                return u;
            }
        }
        return null;
    }

    /** A new user (an account when phone is set) with a fresh id and user code. */
    public synchronized User createUser(String phone) {
        User u = new User();
        u.id = String.valueOf(nextUserId++);
        u.usercode = newToken();
        u.phone = phone;
        u.nickname = phone != null && phone.length() >= 4 ? "学员" + phone.substring(phone.length() - 4) : "学员" + u.id;
        users.put(u.id, u);
        return u;
    }

    private String newToken() {
        byte[] b = new byte[8];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        return sb.toString();
    }

    // ------------------------------------------------------------------ SMS codes

    /** Issues a new 6-digit code for phone; an earlier one stops working. */
    public synchronized String issueCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, new Code(code, System.currentTimeMillis()));
        return code;
    }

    /** The last code issued for phone, or null. */
    public synchronized String lastCode(String phone) {
        Code c = codes.get(phone);
        return c == null ? null : c.code;
    }

    /**
     * True when code is the phone's valid issued code; then the phone counts as verified for a
     * while. consume makes the code unusable afterwards (a sign-in uses it up).
     */
    public synchronized boolean checkCode(String phone, String code, boolean consume) {
        Code c = codes.get(phone);
        long now = System.currentTimeMillis();
        if (c == null || code == null || !c.code.equals(code.trim()) || now - c.issuedAt > CODE_TTL_MS) {
            return false;
        }
        verified.put(phone, now);
        if (consume) {
            codes.remove(phone);
        }
        return true;
    }

    /** True when a code of phone was checked in the last half hour. */
    public synchronized boolean isVerified(String phone) {
        Long at = verified.get(phone);
        return at != null && System.currentTimeMillis() - at <= VERIFIED_TTL_MS;
    }

    // ------------------------------------------------------------------ pictures

    /** Keeps a picture; the answer is its id. */
    public synchronized String putImage(byte[] data) {
        String id = newToken();
        images.put(id, data);
        return id;
    }

    public synchronized byte[] image(String id) {
        return images.get(id);
    }

    // ------------------------------------------------------------------ schools

    /** Copies of the schools (seed plus those the app added). */
    public synchronized List<JsonObject> schools() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject s : schools) {
            list.add(s.deepCopy());
        }
        return list;
    }

    /** Adds a school of a city with the name a user typed; the answer is the new entry. */
    public synchronized JsonObject addSchool(String name, String cityId, String pinyin) {
        JsonObject s = Json.obj("infoid", nextSchoolId++, "cityid", cityId, "name", name, "pinyin", pinyin,
                "score", 0, "attentionnum", "0", "amount", "", "ifauthen", false, "ifpay", false);
        schools.add(s);
        return s.deepCopy();
    }

    // ------------------------------------------------------------------ coins, scores, fund, coach

    public synchronized int coins(String userId) {
        Integer c = coins.get(userId);
        return c == null ? 0 : c;
    }

    /**
     * Marks task typeid done by the user on day and adds its coins. False (nothing changes) when
     * it was already done: on day for a daily task, ever for a once-only task.
     */
    public synchronized boolean finishTask(String userId, int typeId, int coin, boolean daily, String day) {
        Map<Integer, String> done = tasksDone.computeIfAbsent(userId, k -> new HashMap<>());
        String last = done.get(typeId);
        if (last != null && (!daily || last.equals(day))) {
            return false;
        }
        done.put(typeId, day);
        coins.put(userId, coins(userId) + coin);
        return true;
    }

    /** The day the user last did task typeid, or null. */
    public synchronized String taskDay(String userId, int typeId) {
        Map<Integer, String> done = tasksDone.get(userId);
        return done == null ? null : done.get(typeId);
    }

    public synchronized void addScore(String userId, int score) {
        scores.computeIfAbsent(userId, k -> new ArrayList<>()).add(score);
    }

    /** The user's last n exam scores, newest first. */
    public synchronized List<Integer> recentScores(String userId, int n) {
        List<Integer> all = scores.get(userId);
        if (all == null) {
            return Collections.emptyList();
        }
        List<Integer> list = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0 && list.size() < n; i--) {
            list.add(all.get(i));
        }
        return list;
    }

    /** The coach id the user is bound to, or null. */
    public synchronized String coachOf(String userId) {
        return userId == null ? null : coachBindings.get(userId);
    }

    public synchronized void bindCoach(String userId, String coachId) {
        if (coachId == null) {
            coachBindings.remove(userId);
        } else {
            coachBindings.put(userId, coachId);
        }
    }

    /** Copies of the user's fund deposits {date, money}. */
    public synchronized List<JsonObject> fundDeposits(String userId) {
        List<JsonObject> list = new ArrayList<>();
        List<JsonObject> all = fundDeposits.get(userId);
        if (all != null) {
            for (JsonObject d : all) {
                list.add(d.deepCopy());
            }
        }
        return list;
    }

    public synchronized void addFundDeposit(String userId, int money) {
        fundDeposits.computeIfAbsent(userId, k -> new ArrayList<>())
                .add(Json.obj("date", LocalDate.now().toString(), "money", money));
    }

    /** Counts an ad click of slot; the answer is the slot's count. */
    public synchronized int countAdClick(String slot) {
        int n = adClicks.getOrDefault(slot, 0) + 1;
        adClicks.put(slot, n);
        return n;
    }

    // ------------------------------------------------------------------ question analyses (ExamHandlers)

    /**
     * Question id (the app's bestAnswerId) -> its analyses, oldest first; filled from the seed's
     * "analyses" on first use.
     */
    private Map<String, List<JsonObject>> analyses;
    private long nextAnalysisId = 1;

    private Map<String, List<JsonObject>> analyses() {
        if (analyses == null) {
            analyses = new HashMap<>();
            JsonObject seeded = object("analyses");
            for (String questionId : seeded.keySet()) {
                List<JsonObject> list = new ArrayList<>();
                for (JsonElement e : seeded.getAsJsonArray(questionId)) {
                    JsonObject a = e.getAsJsonObject();
                    a.addProperty("id", nextAnalysisId++);
                    list.add(a);
                }
                analyses.put(questionId, list);
            }
        }
        return analyses;
    }

    /** Copies of the analyses of a question, oldest first. */
    public synchronized List<JsonObject> analyses(String questionId) {
        List<JsonObject> copies = new ArrayList<>();
        for (JsonObject a : analyses().getOrDefault(questionId, Collections.emptyList())) {
            copies.add(a.deepCopy());
        }
        return copies;
    }

    /** Adds an analysis of a question by user; the answer is its new id. */
    public synchronized long addAnalysis(String questionId, User user, String nickname, String content,
            String createtime) {
        JsonObject a = new JsonObject();
        long id = nextAnalysisId++;
        a.addProperty("id", id);
        a.addProperty("userid", user.id);
        a.addProperty("nickname", nickname);
        a.addProperty("face", user.face == null ? "" : user.face);
        a.addProperty("isvip", false);
        a.addProperty("content", content);
        a.addProperty("createtime", createtime);
        a.addProperty("likecount", 0);
        analyses().computeIfAbsent(questionId, k -> new ArrayList<>()).add(a);
        return id;
    }

    /** Counts one like of analysis id; the answer is its like count, -1 when there is no such one. */
    public synchronized int likeAnalysis(long id) {
        for (List<JsonObject> list : analyses().values()) {
            for (JsonObject a : list) {
                if (a.get("id").getAsLong() == id) {
                    int likes = a.get("likecount").getAsInt() + 1;
                    a.addProperty("likecount", likes);
                    return likes;
                }
            }
        }
        return -1;
    }

    // ------------------------------------------------------------------ community (CommunityHandlers)

    private Community community;

    /** The community's data, made from the seed's "community" block on first use. */
    public synchronized Community community() {
        if (community == null) {
            community = new Community(this, object("community"));
        }
        return community;
    }

    /** Takes n coins from the user; false (nothing changes) when the user has fewer. */
    public synchronized boolean spendCoins(String userId, int n) {
        if (coins(userId) < n) {
            return false;
        }
        coins.put(userId, coins(userId) - n);
        return true;
    }

    // ------------------------------------------------------------------ new cars: dealer leads (NewCarHandlers)

    /** The leads the app sent (newcar/third and newcar/save): their params and "kind", oldest first. */
    private final List<Map<String, String>> carLeads = new ArrayList<>();

    /** Keeps a lead (its params and "kind"); the answer is its number, from 1. */
    public synchronized int addCarLead(Map<String, String> lead) {
        carLeads.add(new LinkedHashMap<>(lead));
        return carLeads.size();
    }

    /** Copies of the leads of one kind ("third", "save"), oldest first. */
    public synchronized List<Map<String, String>> carLeads(String kind) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> lead : carLeads) {
            if (kind.equals(lead.get("kind"))) {
                list.add(new LinkedHashMap<>(lead));
            }
        }
        return list;
    }

    // ------------------------------------------------------------------ check-ins, gift package, fund cash-out, insurance (LearnerHandlers)

    /** userid -> day -> check-ins that day; loaded from the seed's "learner.signs" on first use. */
    private Map<String, TreeMap<LocalDate, Integer>> signs;
    /** userid -> the user's gift-package state (see LearnerHandlers.gift). */
    private final Map<String, JsonObject> gifts = new HashMap<>();
    /** "userid/period" -> the cash-out details {name, phone, alipay} sent for a fund period. */
    private final Map<String, Map<String, String>> fundSignups = new HashMap<>();
    private final List<Map<String, String>> insuranceOrders = new ArrayList<>();

    private Map<String, TreeMap<LocalDate, Integer>> signs() {
        if (signs == null) {
            signs = new HashMap<>();
            JsonObject seeded = object("learner").has("signs") ? object("learner").getAsJsonObject("signs") : new JsonObject();
            for (String userId : seeded.keySet()) {
                TreeMap<LocalDate, Integer> days = new TreeMap<>();
                for (String day : seeded.getAsJsonObject(userId).keySet()) {
                    days.put(LocalDate.parse(day), seeded.getAsJsonObject(userId).get(day).getAsInt());
                }
                signs.put(userId, days);
            }
        }
        return signs;
    }

    /** A copy of the user's check-ins by day. */
    public synchronized TreeMap<LocalDate, Integer> signs(String userId) {
        TreeMap<LocalDate, Integer> days = signs().get(userId);
        return days == null ? new TreeMap<>() : new TreeMap<>(days);
    }

    /** The users who ever checked in. */
    public synchronized List<String> signUsers() {
        return new ArrayList<>(signs().keySet());
    }

    /** Counts one check-in of the user on day; false (nothing counted) when limit is reached that day. */
    public synchronized boolean addSign(String userId, LocalDate day, int limit) {
        TreeMap<LocalDate, Integer> days = signs().computeIfAbsent(userId, k -> new TreeMap<>());
        int n = days.getOrDefault(day, 0);
        if (n >= limit) {
            return false;
        }
        days.put(day, n + 1);
        return true;
    }

    /** A copy of the user's gift-package state: the seed's "learner.gifts" entry, else an empty one (stage 0). */
    public synchronized JsonObject gift(String userId) {
        JsonObject g = gifts.get(userId);
        if (g == null) {
            JsonObject seeded = object("learner").has("gifts") ? object("learner").getAsJsonObject("gifts") : new JsonObject();
            g = seeded.has(userId) ? seeded.getAsJsonObject(userId) : new JsonObject();
        }
        return g.deepCopy();
    }

    public synchronized void saveGift(String userId, JsonObject gift) {
        gifts.put(userId, gift.deepCopy());
    }

    /** The user's gift-package stage (0 enrol .. 7 claimed). */
    public synchronized int giftStage(String userId) {
        return Json.num(gift(userId), "progress", 0);
    }

    /** The cash-out details the user sent for a fund period, or null. */
    public synchronized Map<String, String> fundSignup(String userId, int period) {
        Map<String, String> s = fundSignups.get(userId + "/" + period);
        return s == null ? null : new LinkedHashMap<>(s);
    }

    public synchronized void saveFundSignup(String userId, int period, Map<String, String> details) {
        fundSignups.put(userId + "/" + period, new LinkedHashMap<>(details));
    }

    /** Keeps an insurance order; the answer is its number, from 1. */
    public synchronized int addInsuranceOrder(Map<String, String> order) {
        insuranceOrders.add(new LinkedHashMap<>(order));
        return insuranceOrders.size();
    }

    /** Copies of the insurance orders, oldest first. */
    public synchronized List<Map<String, String>> insuranceOrders() {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> o : insuranceOrders) {
            list.add(new LinkedHashMap<>(o));
        }
        return list;
    }

    // ------------------------------------------------------------------ mock-exam ranking (MockExamHandlers)

    /** A learner's best mock exam of one subject and car type, as the ranking holds it. */
    public static class ExamRank {
        public String player;
        public String nickname;
        public String face;
        public String proid;
        public int kemu;
        public int cartype;
        public int score;
        public int usetime;
    }

    private List<ExamRank> examRanks;

    /** The ranking's entries (seed "examRanks" plus the scores sent), loaded on first use. */
    private List<ExamRank> examRanks() {
        if (examRanks == null) {
            examRanks = new ArrayList<>();
            for (JsonElement e : array("examRanks")) {
                examRanks.add(BackendServer.GSON.fromJson(e, ExamRank.class));
            }
        }
        return examRanks;
    }

    /**
     * Keeps score/usetime as the player's entry of kemu and car type when it beats the one held (higher
     * score, or the same in less time); proid, when given, moves the entry to that province. Returns the
     * entry (null when the player has none and no score was sent).
     */
    public synchronized ExamRank putExamScore(String player, String nickname, String face, String proid,
                                              int kemu, int cartype, Integer score, int usetime) {
        ExamRank held = null;
        for (ExamRank r : examRanks()) {
            if (r.player.equals(player) && r.kemu == kemu && r.cartype == cartype) {
                held = r;
            }
        }
        if (held == null && score == null) {
            return null;
        }
        if (held == null) {
            held = new ExamRank();
            held.player = player;
            held.kemu = kemu;
            held.cartype = cartype;
            held.score = -1;
            examRanks().add(held);
        }
        if (score != null && (score > held.score || score == held.score && usetime < held.usetime)) {
            held.score = score;
            held.usetime = usetime;
        }
        held.nickname = nickname;
        held.face = face;
        if (proid != null) {
            held.proid = proid;
        }
        return held;
    }

    /** Entries of kemu and car type (of province proid; null: all), best first: score down, then time up. */
    public synchronized List<ExamRank> examRanking(int kemu, int cartype, String proid) {
        List<ExamRank> list = new ArrayList<>();
        for (ExamRank r : examRanks()) {
            if (r.kemu == kemu && r.cartype == cartype && (proid == null || proid.equals(r.proid))) {
                list.add(r);
            }
        }
        list.sort((a, b) -> a.score != b.score ? b.score - a.score : a.usetime - b.usetime);
        return list;
    }

    // ------------------------------------------------------------------ VIP orders and course (VipHandlers)

    /** A VIP order; nothing here ever pays it ("unpaid" until cancelled). */
    public static class VipOrder {
        public String id;
        public String userid;
        public int kemu;
        public float price;
        public String coupon;
        public String status = "unpaid";
    }

    private final Map<String, VipOrder> vipOrders = new LinkedHashMap<>();
    /** userid/carType/kemu -> {phase, chapter}: the furthest VIP course position reported. */
    private final Map<String, int[]> vipCourse = new HashMap<>();

    public synchronized VipOrder createVipOrder(String userId, int kemu, float price, String coupon) {
        VipOrder o = new VipOrder();
        o.id = "VIP" + System.currentTimeMillis() + String.format("%03d", vipOrders.size() % 1000);
        o.userid = userId;
        o.kemu = kemu;
        o.price = price;
        o.coupon = coupon;
        vipOrders.put(o.id, o);
        return o;
    }

    public synchronized VipOrder vipOrder(String id) {
        return id == null ? null : vipOrders.get(id);
    }

    /** Cancels an unpaid order; false when there is no such order or it is not unpaid. */
    public synchronized boolean cancelVipOrder(String id) {
        VipOrder o = vipOrders.get(id);
        if (o == null || !"unpaid".equals(o.status)) {
            return false;
        }
        o.status = "cancelled";
        return true;
    }

    /** Keeps the further of the held and the reported course position; answers the one held. */
    public synchronized int[] syncVipCourse(String key, int phase, int chapter) {
        int[] held = vipCourse.computeIfAbsent(key, k -> new int[]{0, 0});
        if (phase > held[0] || phase == held[0] && chapter > held[1]) {
            held[0] = phase;
            held[1] = chapter;
        }
        return held.clone();
    }

    // ------------------------------------------------------------------ PK matches (PkHandlers)

    /** A finished PK match of a user against a matched opponent. */
    public static class PkMatch {
        public long id;
        public String userid;
        public String muserid;
        public int carType;
        public int kemu;
        public int wincount;
        public int mwincount;
        public int usetime;
        public int musetime;
        public int score;
        public int mscore;
        /** When it was saved, ms since 1970. */
        public long time;
    }

    private List<PkMatch> pkMatches;
    private long nextPkMatchId = 1;

    /** The matches (seed "pkMatches", whose "daysAgo" dates them, plus the ones saved), loaded on first use. */
    private List<PkMatch> pkMatches() {
        if (pkMatches == null) {
            pkMatches = new ArrayList<>();
            for (JsonElement e : array("pkMatches")) {
                PkMatch m = BackendServer.GSON.fromJson(e, PkMatch.class);
                m.id = nextPkMatchId++;
                m.time = System.currentTimeMillis() - Json.num(e.getAsJsonObject(), "daysAgo", 0) * 86400000L;
                pkMatches.add(m);
            }
        }
        return pkMatches;
    }

    public synchronized PkMatch addPkMatch(PkMatch m) {
        m.id = nextPkMatchId++;
        m.time = System.currentTimeMillis();
        pkMatches().add(m);
        return m;
    }

    /** Copies of the matches saved since the time given (ms), newest first. */
    public synchronized List<PkMatch> pkMatchesSince(long since) {
        List<PkMatch> list = new ArrayList<>();
        for (PkMatch m : pkMatches()) {
            if (m.time >= since) {
                list.add(BackendServer.GSON.fromJson(BackendServer.GSON.toJson(m), PkMatch.class));
            }
        }
        list.sort((a, b) -> a.time != b.time ? Long.compare(b.time, a.time) : Long.compare(b.id, a.id));
        return list;
    }

    // ------------------------------------------------------------------ coach area (CoachHandlers)

    /**
     * The live data of the coach area: the seed "coachArea" (details by "type/id", coach exam
     * schedules) and its lists (comments, questions, signups) as changed by the app, plus the
     * coaches published in the app, invitations and the pass-guarantee claims.
     */
    public static final class CoachArea {
        public final JsonObject details;
        public final JsonObject coachExams;
        /** "comments", "questions", "signups", "published" (coaches), "invitations". */
        private final Map<String, List<JsonObject>> lists = new HashMap<>();
        /** userid + "/" + kemu -> claim status (see BaoGuoRenList). */
        public final Map<String, Integer> claims = new HashMap<>();
        /** userid + "/" + kemu -> the claim's order {id, phone, zfb, addtime}. */
        public final Map<String, JsonObject> orders = new HashMap<>();
        private long nextId = 100000;

        CoachArea(JsonObject seed) {
            details = seed.has("details") ? seed.getAsJsonObject("details") : new JsonObject();
            coachExams = seed.has("coachExams") ? seed.getAsJsonObject("coachExams") : new JsonObject();
            for (String name : new String[] {"comments", "questions", "signups"}) {
                if (seed.has(name)) {
                    for (JsonElement e : seed.getAsJsonArray(name)) {
                        list(name).add(e.getAsJsonObject());
                    }
                }
            }
        }

        /** The live list (created empty on first use). */
        public List<JsonObject> list(String name) {
            return lists.computeIfAbsent(name, k -> new ArrayList<>());
        }

        /** A fresh id for a new entry of any list. */
        public long nextId() {
            return nextId++;
        }
    }

    private CoachArea coachArea;

    /** Runs f on the coach area's data under the store's lock; answers must be built inside f. */
    public synchronized <T> T coachArea(java.util.function.Function<CoachArea, T> f) {
        if (coachArea == null) {
            coachArea = new CoachArea(object("coachArea"));
        }
        return f.apply(coachArea);
    }

    /** Copies of the coaches: the seed's and those published in the app. */
    public synchronized List<JsonObject> coaches() {
        List<JsonObject> all = list("coaches");
        for (JsonObject c : coachArea(a -> a.list("published"))) {
            all.add(c.deepCopy());
        }
        return all;
    }

    /** How many users are bound to coach coachId. */
    public synchronized int studentsOf(String coachId) {
        int n = 0;
        for (String c : coachBindings.values()) {
            if (c.equals(coachId)) {
                n++;
            }
        }
        return n;
    }

    // ------------------------------------------------------------------ profile area (ProfileHandlers)

    /** Partner-school student records (thirdinfoid) confirmed by their owners (saibosignup). */
    private final java.util.Set<String> partnerSignups = new java.util.HashSet<>();

    public synchronized void confirmPartnerStudent(String thirdInfoId) {
        partnerSignups.add(thirdInfoId);
    }

    public synchronized boolean isPartnerStudentConfirmed(String thirdInfoId) {
        return partnerSignups.contains(thirdInfoId);
    }
}
