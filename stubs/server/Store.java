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
