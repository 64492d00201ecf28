// Stand-in for the app's backend: schools, coaches and practice coaches (detail pages, reviews,
// questions, sign-ups, photos), the coach accounts' recruitment info, the binding of students to
// coaches (supercoach) and the pass-guarantee claims (baoguo). Data: seed "coachArea" (Store.CoachArea)
// plus the seed's schools, coaches and practice coaches. Callers in the app (type = jx, jl or pl):
//   api detail/ID                     AbsDetailFragment (NetManager.getDetailModel)        -> ApiDetail
//   api detail/ID/photo/list          JiaXiaoPicListActivity                               -> {list:{photolist}}
//   api detail/photo/NAME             the photo addresses of the detail pages              -> image
//   api detail/ID/comment/list        DetailCommentListActivity                            -> DetailCommentList
//   api detail/ID/comment/add         SubmitCommentActivity (POST)                         -> ApiBase
//   api detail/ID/comment/dolike      DetailCommentItem (ID: the review of "type")         -> ApiBase
//   api detail/ID/question/list       DetailQuestionListActivity                           -> DetailQuestionList
//   api detail/ID/question/add|ans    SubmitQuestionActivity (POST; ans: the coach's reply) -> ApiBase
//   api detail/ID/question/del        QuestionReplyView (ID: the coach; removes the reply)   -> ApiBase
//   api detail/ID/signup/add          ApplyActivity (POST)                                 -> ApiBase
//   user appCoach/addCoachDetail|updateCoachDetail|getCoachDetail
//                                     CoachDriverStudyJoinUsActivity (POST)                -> ApiCoachPublishSuccessResult
//   api supercoach/list               CoachListActivity                                    -> CoachList
//   api supercoach/bindlist           BindListActivity                                     -> BindCoachList
//   api supercoach/sendsmscode, bindcoach  BindCoachActivity                               -> ApiBase
//   api supercoach/mycoach, cancelbindcoach  MyCoachActivity                               -> MyCoach / ApiBase
//   api supercoach/examlist           CoachExamActivity                                    -> CoachExam
//   api supercoach/invitation         InviteCoachActivity                                  -> ApiBase
//   api baoguo/setsharestate, savesurepass, updatesurepassstatus, askforpayment (multipart)
//                                     the BaoGao* fragments of BaoGuoBaseActivity          -> ApiBaoGuoRenList / ApiBase
// The community's posts use detail/ID paths as well; these routes answer type jx, jl and pl.
// The pass-guarantee claim of a subject: 0 signed out, 1 five mock exams to take, 2 exams done
// (share to get the card), 4 card held (did the real exam pass?), 5 passed, 6 failed (apply for
// the payment), 9 payment asked, under review.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import static server.BackendServer.PLAIN;
import static server.BackendServer.SIGNED;

final class CoachHandlers {

    static final int CODE_BAD_INPUT = 1000;
    static final int CODE_NO_USER = 1007;
    static final int CODE_NOT_FOUND = 1404;
    static final int CODE_BAD_STATE = 1410;

    /** A pass-guarantee card takes CLAIM_EXAMS mock exams in a row of at least CLAIM_SCORE. */
    static final int CLAIM_EXAMS = 5;
    static final int CLAIM_SCORE = 90;

    /** The shortest review text. */
    static final int MIN_REVIEW_LENGTH = 15;

    private static final Pattern PHONE = Pattern.compile("1[3-9]\\d{9}");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private CoachHandlers() {
    }

    static void register(BackendServer s) {
        s.route("api", "detail/photo/{name}", PLAIN, CoachHandlers::photo);
        s.route("api", "detail/{id}", SIGNED, CoachHandlers::detail);
        s.route("api", "detail/{id}/photo/list", SIGNED, CoachHandlers::photoList);
        s.route("api", "detail/{id}/comment/list", SIGNED, CoachHandlers::commentList);
        s.route("api", "detail/{id}/comment/add", SIGNED, CoachHandlers::addComment);
        s.route("api", "detail/{id}/comment/dolike", SIGNED, CoachHandlers::likeComment);
        s.route("api", "detail/{id}/question/list", SIGNED, CoachHandlers::questionList);
        s.route("api", "detail/{id}/question/add", SIGNED, CoachHandlers::addQuestion);
        s.route("api", "detail/{id}/question/ans", SIGNED, CoachHandlers::answerQuestion);
        s.route("api", "detail/{id}/question/del", SIGNED, CoachHandlers::deleteAnswer);
        s.route("api", "detail/{id}/signup/add", SIGNED, CoachHandlers::signup);
        s.route("user", "appCoach/addCoachDetail", SIGNED, r -> publish(r, false));
        s.route("user", "appCoach/updateCoachDetail", SIGNED, r -> publish(r, true));
        s.route("user", "appCoach/getCoachDetail", SIGNED, CoachHandlers::coachDetail);
        s.route("api", "supercoach/list", SIGNED, CoachHandlers::coachList);
        s.route("api", "supercoach/bindlist", SIGNED, CoachHandlers::bindList);
        s.route("api", "supercoach/sendsmscode", SIGNED, CoachHandlers::sendCode);
        s.route("api", "supercoach/bindcoach", SIGNED, CoachHandlers::bindCoach);
        s.route("api", "supercoach/cancelbindcoach", SIGNED, CoachHandlers::cancelBinding);
        s.route("api", "supercoach/mycoach", SIGNED, CoachHandlers::myCoach);
        s.route("api", "supercoach/examlist", SIGNED, CoachHandlers::examList);
        s.route("api", "supercoach/invitation", SIGNED, CoachHandlers::invite);
        s.route("api", "baoguo/setsharestate", SIGNED, r -> moveClaim(r, 1, 2));
        s.route("api", "baoguo/savesurepass", SIGNED, r -> moveClaim(r, 2, 4));
        s.route("api", "baoguo/updatesurepassstatus", SIGNED, CoachHandlers::examResult);
        s.route("api", "baoguo/askforpayment", SIGNED, CoachHandlers::askForPayment);
    }

    // ------------------------------------------------------------------ entries

    /** A copy of the school (jx), coach (jl) or practice coach (pl) id, or null. */
    static JsonObject entry(Store st, String type, String id) {
        List<JsonObject> all = "jx".equals(type) ? st.schools() : "jl".equals(type) ? st.coaches()
                : "pl".equals(type) ? st.list("peilian") : new ArrayList<>();
        for (JsonObject o : all) {
            if (id.equals(Json.str(o, "infoid", ""))) {
                return o;
            }
        }
        return null;
    }

    /** The entry the request's path id and "type" name; an unknown one refuses the request. */
    private static JsonObject requireEntry(Req r) {
        String type = r.require("type");
        JsonObject e = entry(r.store(), type, r.path("id"));
        if (e == null) {
            throw new ApiError(CODE_NOT_FOUND, "没有找到该信息");
        }
        return e;
    }

    private static boolean of(JsonObject item, String type, String id) {
        return type.equals(Json.str(item, "type", "")) && id.equals(Json.str(item, "target", ""));
    }

    /** The details of type/id: the seed's, or the recruitment info of a coach published in the app. */
    private static JsonObject details(Store.CoachArea a, String type, JsonObject e) {
        String id = Json.str(e, "infoid", "");
        if (a.details.has(type + "/" + id)) {
            return a.details.getAsJsonObject(type + "/" + id);
        }
        JsonObject d = new JsonObject();
        if (e.has("form")) {
            JsonObject form = e.getAsJsonObject("form");
            d.add("tel", Json.arr(java.util.Collections.singletonList(Json.str(e, "mobile", ""))));
            d.addProperty("intro", Json.str(form, "memo", ""));
            d.addProperty("biaoti", Json.str(form, "biaoti", ""));
            JsonArray photos = new JsonArray();
            for (String key : new String[] {"tupian", "tupian1", "tupian2", "tupian3", "tupian4"}) {
                if (!Json.str(form, key, "").isEmpty()) {
                    photos.add(Json.str(form, key, ""));
                }
            }
            d.add("photos", photos);
        }
        return d;
    }

    /** Photo names of the seed become addresses of this server; uploaded photos are addresses. */
    private static JsonArray photoUrls(Req r, JsonObject details) {
        JsonArray urls = new JsonArray();
        if (details.has("photos")) {
            for (JsonElement p : details.getAsJsonArray("photos")) {
                String name = p.getAsString();
                urls.add(name.startsWith("http") ? name : r.baseUrl() + "/api/detail/photo/" + name);
            }
        }
        return urls;
    }

    private static JsonObject action(String page, String title, JsonObject ext) {
        return Json.obj("actiontype", "loadpage", "pagetype", page, "title", title, "extparam", ext);
    }

    // ------------------------------------------------------------------ detail page

    /** Detail: the title block, contacts and map, introduction, best review, newest question, sign-ups. */
    static Object detail(Req r) {
        String type = r.require("type");
        JsonObject e = requireEntry(r);
        String id = r.path("id");
        String user = r.userId();
        return r.store().coachArea(a -> {
            JsonObject d = details(a, type, e);
            JsonArray photos = photoUrls(r, d);
            List<JsonObject> comments = items(a, "comments", type, id);
            String amount = Json.str(e, "amount", "");
            boolean hasUnit = amount.isEmpty() || !amount.matches("\\d+");
            JsonObject title = Json.obj("imageurl", photos.size() > 0 ? photos.get(0).getAsString() : "",
                    "imagecount", photos.size(), "action", action("photolist", "图片", null),
                    "name", e.get("name"), "ifauthen", e.has("ifauthen") && e.get("ifauthen").getAsBoolean(),
                    "attentionnum", Json.str(e, "attentionnum", "0") + "人关注",
                    "priceunit", hasUnit ? "" : "元", "amount", amount, "memo", Json.str(d, "biaoti", ""),
                    "star", comments.isEmpty() ? Json.num(e, "score", 0) : average(comments, "score", type));
            JsonObject base = Json.obj("id", Long.parseLong(id), "tel", d.has("tel") ? d.get("tel") : new JsonArray());
            if (!Json.str(d, "address", "").isEmpty()) {
                base.add("mapaddr", Json.obj("text", Json.str(d, "address", ""), "action", action("map", e.get("name").getAsString(),
                        Json.obj("lat", Json.str(d, "lat", ""), "lon", Json.str(d, "lon", "")))));
            }
            String intro = Json.str(d, "intro", "");
            String kind = "jx".equals(type) ? "驾校" : "jl".equals(type) ? "教练" : "陪练";
            JsonObject desc = Json.obj("title", kind + "简介", "text", intro.isEmpty() ? "该" + kind + "暂无简介" : intro);
            JsonObject commentArea = new JsonObject();
            if (!comments.isEmpty()) {
                JsonObject best = comments.stream().max(Comparator.comparingInt((JsonObject c) -> Json.num(c, "zancount", 0))
                        .thenComparing(c -> Json.str(c, "createtime", ""))).get();
                commentArea = Json.obj("action", action("commentlist", "点评", null),
                        "moretext", "查看全部" + comments.size() + "条点评", "commentinfo", commentInfo(best, type, user));
            }
            List<JsonObject> questions = items(a, "questions", type, id);
            JsonObject questionArea = Json.obj("title", "问答（" + questions.size() + "）");
            if (!questions.isEmpty()) {
                questionArea.add("action", action("questionlist", "问答", null));
                questionArea.addProperty("moretext", "查看全部" + questions.size() + "条问答");
                questionArea.add("questioninfo", questionInfo(questions.get(0)));
            }
            JsonArray signups = new JsonArray();
            for (JsonObject s : items(a, "signups", type, id)) {
                if (signups.size() < 5) {
                    signups.add(Json.obj("name", s.get("name"), "type", Json.str(s, "licensetype", ""),
                            "tel", s.get("telephone"), "time", s.get("time")));
                }
            }
            JsonObject info = Json.obj("titlearea", title, "baseinfoarea", base, "descarea", desc,
                    "commentarea", commentArea, "questionarea", questionArea,
                    "signuparea", Json.obj("title", "最近报名", "list", signups));
            return Json.ok(Json.obj("info", info));
        });
    }

    /** The entries of list about type/id, newest first. */
    private static List<JsonObject> items(Store.CoachArea a, String list, String type, String id) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : a.list(list)) {
            if (of(o, type, id)) {
                out.add(o);
            }
        }
        out.sort(Comparator.comparing((JsonObject o) -> Json.str(o, "createtime", Json.str(o, "asktime", Json.str(o, "time", ""))))
                .thenComparingLong(o -> o.get("id").getAsLong()).reversed());
        return out;
    }

    /** {list:{photolist:[address]}} of the entry. */
    static Object photoList(Req r) {
        String type = r.require("type");
        JsonObject e = requireEntry(r);
        return r.store().coachArea(a -> Json.ok(Json.obj("list", Json.obj("photolist", photoUrls(r, details(a, type, e))))));
    }

    /** A picture for a photo name of the seed: a PNG in a colour of its own. */
    static Object photo(Req r) throws IOException {
        String name = r.path("name");
        BufferedImage img = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.5f, 0.8f));
        g.fillRect(0, 0, 160, 120);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new BackendServer.Raw("image/png", out.toByteArray());
    }

    // ------------------------------------------------------------------ reviews

    /** The ratings of a review: service, pay and teach, plus field for a school. */
    private static String[] ratings(String type) {
        return "jx".equals(type) ? new String[] {"service", "pay", "field", "teach"} : new String[] {"service", "pay", "teach"};
    }

    /** The mean of key over the reviews ("score": the mean of each review's ratings), to one decimal. */
    private static float average(List<JsonObject> comments, String key, String type) {
        if (comments.isEmpty()) {
            return 0;
        }
        double sum = 0;
        for (JsonObject c : comments) {
            sum += "score".equals(key) ? score(c, type) : Json.num(c, key, 0);
        }
        return Math.round(sum / comments.size() * 10) / 10f;
    }

    private static double score(JsonObject c, String type) {
        double sum = 0;
        String[] keys = ratings(type);
        for (String k : keys) {
            sum += Json.num(c, k, 0);
        }
        return sum / keys.length;
    }

    private static JsonObject commentInfo(JsonObject c, String type, String user) {
        boolean liked = user != null && c.has("likers") && c.getAsJsonArray("likers").contains(new com.google.gson.JsonPrimitive(user));
        return Json.obj("id", c.get("id"), "nickname", c.get("nickname"), "face", Json.str(c, "face", ""),
                "content", c.get("content"), "score", Math.round(score(c, type) * 10) / 10f, "createtime", c.get("createtime"),
                "zancount", Json.num(c, "zancount", 0), "iszan", liked);
    }

    /** DetailCommentList: page "pageindex" of "pagesize" reviews, newest first, with the mean ratings. */
    static Object commentList(Req r) {
        String type = r.require("type");
        requireEntry(r);
        int page = Math.max(1, r.intParam("pageindex", 1));
        int size = Math.max(1, r.intParam("pagesize", 10));
        String user = r.userId();
        return r.store().coachArea(a -> {
            List<JsonObject> all = items(a, "comments", type, r.path("id"));
            JsonArray list = new JsonArray();
            for (JsonObject c : CommunityHandlers.page(all, page, size)) {
                list.add(commentInfo(c, type, user));
            }
            return Json.ok(Json.obj("list", Json.obj("lastpage", page * size >= all.size(), "commentcount", all.size(),
                    "score", average(all, "score", type), "service", average(all, "service", type),
                    "pay", average(all, "pay", type), "field", average(all, "field", type),
                    "teach", average(all, "teach", type), "commentlist", list)));
        });
    }

    /** A review: each rating 1-5, content of at least 15 characters, nickname (optional). */
    static Object addComment(Req r) {
        String type = r.require("type");
        JsonObject e = requireEntry(r);
        String content = r.param("content", "").trim();
        if (content.length() < MIN_REVIEW_LENGTH) {
            throw new ApiError(CODE_BAD_INPUT, "请至少输入" + MIN_REVIEW_LENGTH + "个字");
        }
        JsonObject c = Json.obj("type", type, "target", e.get("infoid").getAsString(), "content", content,
                "nickname", nickname(r, "nickname"), "createtime", LocalDateTime.now().format(TIME), "zancount", 0);
        for (String k : ratings(type)) {
            int v = r.intParam(k, 0);
            if (v < 1 || v > 5) {
                throw new ApiError(CODE_BAD_INPUT, "请打分!");
            }
            c.addProperty(k, v);
        }
        return r.store().coachArea(a -> {
            c.addProperty("id", a.nextId());
            a.list("comments").add(c);
            return Json.ok(Json.obj("id", c.get("id")));
        });
    }

    /** A like of review ID, once per user (or device). */
    static Object likeComment(Req r) {
        String liker = r.userId() != null ? r.userId() : r.cookie("pl_imei");
        if (liker == null || liker.isEmpty()) {
            throw new ApiError(CODE_NO_USER, "请先登录");
        }
        String type = r.require("type");
        return r.store().coachArea(a -> {
            for (JsonObject c : a.list("comments")) {
                if (r.path("id").equals(Json.str(c, "id", "")) && type.equals(Json.str(c, "type", ""))) {
                    JsonArray likers = c.has("likers") ? c.getAsJsonArray("likers") : new JsonArray();
                    if (likers.contains(new com.google.gson.JsonPrimitive(liker))) {
                        throw new ApiError(CODE_BAD_STATE, "已经赞过了");
                    }
                    likers.add(liker);
                    c.add("likers", likers);
                    c.addProperty("zancount", Json.num(c, "zancount", 0) + 1);
                    return Json.ok(Json.obj("zancount", c.get("zancount")));
                }
            }
            throw new ApiError(CODE_NOT_FOUND, "没有这条点评");
        });
    }

    /** The name sent in param, else the signed-in user's nickname, else an anonymous name. */
    private static String nickname(Req r, String param) {
        String name = r.param(param, "").trim();
        if (!name.isEmpty()) {
            return name;
        }
        Store.User u = r.store().user(r.userId());
        return u != null && u.nickname != null ? u.nickname : "匿名学员";
    }

    // ------------------------------------------------------------------ questions

    private static JsonObject questionInfo(JsonObject q) {
        return Json.obj("id", q.get("id"), "askname", q.get("askname"), "asktime", q.get("asktime"),
                "qusetion", q.get("question"), "answername", Json.str(q, "answername", ""),
                "answertime", Json.str(q, "answertime", ""), "answer", Json.str(q, "answer", ""));
    }

    /** DetailQuestionList: page "pageindex" of "pagesize" questions, newest first. */
    static Object questionList(Req r) {
        String type = r.require("type");
        requireEntry(r);
        int page = Math.max(1, r.intParam("pageindex", 1));
        int size = Math.max(1, r.intParam("pagesize", 20));
        return r.store().coachArea(a -> {
            List<JsonObject> all = items(a, "questions", type, r.path("id"));
            JsonArray list = new JsonArray();
            for (JsonObject q : CommunityHandlers.page(all, page, size)) {
                list.add(questionInfo(q));
            }
            return Json.ok(Json.obj("list", Json.obj("lastpage", page * size >= all.size(), "questionlist", list)));
        });
    }

    /** A question: content, nickname (optional). */
    static Object addQuestion(Req r) {
        String type = r.require("type");
        JsonObject e = requireEntry(r);
        String content = r.require("content");
        JsonObject q = Json.obj("type", type, "target", e.get("infoid").getAsString(), "question", content,
                "askname", nickname(r, "nickname"), "asktime", LocalDateTime.now().format(TIME));
        return r.store().coachArea(a -> {
            q.addProperty("id", a.nextId());
            a.list("questions").add(q);
            return Json.ok(Json.obj("id", q.get("id")));
        });
    }

    /** The signed-in coach whose page ID is (his jlid); others are refused. */
    private static Store.User owner(Req r) {
        Store.User u = r.store().user(r.userId());
        if (u == null || u.phone == null) {
            throw new ApiError(CODE_NO_USER, "请先登录");
        }
        if (u.jlid <= 0 || !r.path("id").equals(String.valueOf(u.jlid))) {
            throw new ApiError(CODE_BAD_STATE, "只能回复自己的问答");
        }
        return u;
    }

    /** The coach's reply "content" to question "qaid" on his own page. */
    static Object answerQuestion(Req r) {
        Store.User u = owner(r);
        String content = r.require("content");
        String qaid = r.require("qaid");
        return r.store().coachArea(a -> {
            JsonObject q = question(a, r.path("id"), qaid);
            q.addProperty("answer", content);
            q.addProperty("answername", u.name != null && !u.name.isEmpty() ? u.name : u.nickname);
            q.addProperty("answertime", LocalDateTime.now().format(TIME));
            return Json.ok(null);
        });
    }

    /** Removes the coach's reply to question "qaid" on his own page. */
    static Object deleteAnswer(Req r) {
        owner(r);
        String qaid = r.require("qaid");
        return r.store().coachArea(a -> {
            JsonObject q = question(a, r.path("id"), qaid);
            if (Json.str(q, "answer", "").isEmpty()) {
                throw new ApiError(CODE_BAD_STATE, "该问题还没有回复");
            }
            q.remove("answer");
            q.remove("answername");
            q.remove("answertime");
            return Json.ok(null);
        });
    }

    private static JsonObject question(Store.CoachArea a, String coachId, String qaid) {
        for (JsonObject q : a.list("questions")) {
            if (of(q, "jl", coachId) && qaid.equals(Json.str(q, "id", ""))) {
                return q;
            }
        }
        throw new ApiError(CODE_NOT_FOUND, "没有这个问题");
    }

    // ------------------------------------------------------------------ sign-up

    /** A sign-up or consultation ("sort"): name, telephone, licensetype, sex, remark ... */
    static Object signup(Req r) {
        String type = r.require("type");
        JsonObject e = requireEntry(r);
        String name = r.require("name");
        String phone = r.require("telephone");
        if (!PHONE.matcher(phone).matches()) {
            throw new ApiError(CODE_BAD_INPUT, "请填写正确的手机号");
        }
        JsonObject s = Json.obj("type", type, "target", e.get("infoid").getAsString(), "name", name,
                "telephone", phone, "licensetype", r.param("licensetype", ""), "sort", r.param("sort", "报名"),
                "sex", r.param("sex", ""), "remark", r.param("remark", ""), "cityid", r.param("cityid", ""),
                "userid", r.userId(), "time", LocalDate.now().toString());
        return r.store().coachArea(a -> {
            s.addProperty("id", a.nextId());
            a.list("signups").add(s);
            return Json.ok(Json.obj("id", s.get("id")));
        });
    }

    // ------------------------------------------------------------------ coach recruitment info

    /** The form keys of the recruitment info (CoachDriverStudyJoinUsActivity). */
    private static final String[] FORM = {"schoolid", "school", "jiaoling", "biaoti", "ismobileshow", "jiage",
        "licenseA1", "licenseA2", "licenseA3", "licenseB1", "licenseB2", "licenseC1", "licenseC2", "classUsually",
        "classWeekend", "classEvening", "classGeneral", "classVip", "classElderly", "classDisability", "classUrgent",
        "isShuttle", "isPermit", "memo", "provinceid", "cityid", "tupian", "tupian1", "tupian2", "tupian3", "tupian4"};

    /**
     * Publishes (or, update, changes) the signed-in coach's recruitment info: the coach appears in
     * the coach lists of his city and school. The answer's result holds the coach id as "id".
     */
    static Object publish(Req r, boolean update) {
        Store st = r.store();
        Store.User u = st.user(r.require("userid"));
        if (u == null || u.phone == null) {
            throw new ApiError(CODE_NO_USER, "请先登录");
        }
        if (u.usertype != 1) {
            throw new ApiError(CODE_BAD_STATE, "只有教练可以发布招生信息");
        }
        int price = r.intParam("jiage", 0);
        String title = r.param("biaoti", "");
        if (price < 1000 || price > 99999 || title.length() < 4 || title.length() > 20 || r.param("memo", "").isEmpty()) {
            throw new ApiError(CODE_BAD_INPUT, "招生信息不完整");
        }
        JsonObject form = new JsonObject();
        for (String k : FORM) {
            String v = r.param(k, "");
            if (k.startsWith("tupian") && !v.isEmpty() && !v.startsWith("http")) {
                v = storeImage(r, v);
            }
            form.addProperty(k, v);
        }
        JsonArray cartypes = new JsonArray();
        if ("1".equals(r.param("licenseC1")) || "1".equals(r.param("licenseC2"))) {
            cartypes.add(0);
        }
        if ("1".equals(r.param("licenseA2")) || "1".equals(r.param("licenseB2"))) {
            cartypes.add(1);
        }
        if ("1".equals(r.param("licenseA1")) || "1".equals(r.param("licenseA3")) || "1".equals(r.param("licenseB1"))) {
            cartypes.add(2);
        }
        synchronized (st) {
            return st.coachArea(a -> {
                JsonObject coach = null;
                for (JsonObject c : a.list("published")) {
                    if (u.id.equals(Json.str(c, "userid", ""))) {
                        coach = c;
                    }
                }
                if (update != (coach != null)) {
                    throw new ApiError(CODE_BAD_STATE, update ? "还没有发布招生信息" : "招生信息已发布");
                }
                if (coach == null) {
                    coach = Json.obj("infoid", a.nextId(), "userid", u.id, "score", 0, "ifauthen", false,
                            "ifpay", false, "attentionnum", "0");
                    a.list("published").add(coach);
                    u.isfabu = 1;
                    u.jlid = coach.get("infoid").getAsLong();
                }
                coach.addProperty("name", u.name != null && !u.name.isEmpty() ? u.name : u.nickname);
                coach.addProperty("mobile", u.phone);
                coach.addProperty("cityid", r.param("cityid", u.cityid));
                coach.addProperty("jxid", r.param("schoolid", ""));
                coach.addProperty("amount", String.valueOf(price));
                coach.addProperty("picurl", u.face == null ? "" : u.face);
                coach.add("cartypes", cartypes);
                coach.add("form", form);
                return Json.ok(Json.obj("id", coach.get("infoid").getAsString()));
            });
        }
    }

    /** The recruitment info of user "id" as published (the form's keys). */
    static Object coachDetail(Req r) {
        String userId = r.require("id");
        return r.store().coachArea(a -> {
            for (JsonObject c : a.list("published")) {
                if (userId.equals(Json.str(c, "userid", ""))) {
                    JsonObject result = c.getAsJsonObject("form").deepCopy();
                    result.addProperty("id", c.get("infoid").getAsString());
                    return Json.ok(result);
                }
            }
            throw new ApiError(CODE_NOT_FOUND, "还没有发布招生信息");
        });
    }

    /** Keeps a base64 picture; the answer is its address (served as userapi/face/ID). */
    private static String storeImage(Req r, String base64) {
        try {
            return r.baseUrl() + "/userapi/face/" + r.store().putImage(Base64.getMimeDecoder().decode(base64)) + ".jpg";
        } catch (IllegalArgumentException e) {
            throw new ApiError(CODE_BAD_INPUT, "图片数据无效");
        }
    }

    // ------------------------------------------------------------------ supercoach

    /** The signed-in user of the request. */
    private static Store.User user(Req r) {
        Store.User u = r.store().user(r.userId());
        if (u == null) {
            throw new ApiError(CODE_NO_USER, "请先登录");
        }
        return u;
    }

    /** The coaches of school jxid, else of the city, best rated first. */
    private static List<JsonObject> coachesOf(Req r) {
        String jxid = r.param("jxid", "");
        String city = r.cityId();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : r.store().coaches()) {
            if (jxid.isEmpty() ? city.isEmpty() || city.equals(Json.str(c, "cityid", "")) : jxid.equals(Json.str(c, "jxid", ""))) {
                list.add(c);
            }
        }
        list.sort(Comparator.comparingDouble((JsonObject c) -> -c.get("score").getAsDouble()));
        return list;
    }

    private static String schoolName(Req r, String jxid) {
        JsonObject s = entry(r.store(), "jx", jxid);
        return s == null ? "" : s.get("name").getAsString();
    }

    /** The number of students bound to coach id. */
    private static int students(Req r, String coachId) {
        return r.store().studentsOf(coachId);
    }

    private static JsonObject page(List<JsonObject> items, int page, int size, JsonArray rows) {
        for (JsonObject c : CommunityHandlers.page(items, page, size)) {
            rows.add(c);
        }
        return Json.obj("pageindex", page, "pagesize", size, "lastpage", page * size >= items.size(), "infolist", rows);
    }

    private static JsonObject detailAction(JsonObject coach) {
        return action("schooldetail", coach.get("name").getAsString(),
                Json.obj("id", coach.get("infoid"), "detailType", "jl"));
    }

    /** CoachList of the user's school: the coaches, the user's binding and the coach sign-up notice. */
    static Object coachList(Req r) {
        int page = Math.max(1, r.intParam("pageindex", 1));
        int size = Math.max(1, r.intParam("pagesize", 20));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : coachesOf(r)) {
            String id = c.get("infoid").getAsString();
            JsonArray lights = new JsonArray();
            if (c.has("ifauthen") && c.get("ifauthen").getAsBoolean()) {
                lights.add("认证教练");
            }
            rows.add(Json.obj("infoid", c.get("infoid"), "name", c.get("name"), "jxname", schoolName(r, Json.str(c, "jxid", "")),
                    "picurl", Json.str(c, "picurl", ""), "stunum", String.valueOf(students(r, id)),
                    "money", Json.str(c, "amount", ""), "baoming", Json.str(c, "attentionnum", "0") + "人关注",
                    "youhui", "", "lights", lights, "detailaction", detailAction(c)));
        }
        JsonObject result = page(rows, page, size, new JsonArray());
        String bound = r.store().coachOf(r.userId());
        JsonObject coach = bound == null ? null : entry(r.store(), "jl", bound);
        result.add("bind", coach == null
                ? Json.obj("isbind", false, "action", action("bindcoachlist", "绑定教练", null))
                : Json.obj("isbind", true, "name", coach.get("name"), "picurl", Json.str(coach, "picurl", ""),
                        "action", action("mycoach", "我的教练", Json.obj("coachid", coach.get("infoid")))));
        result.add("reg", Json.obj("notice", "您是教练？发布招生信息，学员主动找上门",
                "action", action("coachpublish", "发布招生信息", null)));
        return Json.ok(result);
    }

    /** BindCoachList: the coaches of the user's school matching "keyword" (name or mobile). */
    static Object bindList(Req r) {
        int page = Math.max(1, r.intParam("pageindex", 1));
        int size = Math.max(1, r.intParam("pagesize", 20));
        String keyword = r.param("keyword", "").trim();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : coachesOf(r)) {
            String mobile = Json.str(c, "mobile", "");
            if (!keyword.isEmpty() && !c.get("name").getAsString().contains(keyword) && !mobile.contains(keyword)) {
                continue;
            }
            String id = c.get("infoid").getAsString();
            rows.add(Json.obj("infoid", c.get("infoid"), "name", c.get("name"), "jxname", schoolName(r, Json.str(c, "jxid", "")),
                    "mobile", mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile,
                    "picurl", Json.str(c, "picurl", ""), "stunum", String.valueOf(students(r, id)),
                    "bindaction", action("bindcoach", "绑定教练", Json.obj("coachid", c.get("infoid"))),
                    "detailaction", detailAction(c)));
        }
        JsonObject result = page(rows, page, size, new JsonArray());
        result.add("invitation", Json.obj("action", action("invitecoach", "邀请教练", null)));
        return Json.ok(result);
    }

    /** userid, mobile: issues an SMS code for the binding form. */
    static Object sendCode(Req r) {
        user(r);
        String mobile = r.require("mobile");
        if (!PHONE.matcher(mobile).matches()) {
            throw new ApiError(CODE_BAD_INPUT, "手机号格式不正确");
        }
        r.store().issueCode(mobile);
        return Json.ok(null);
    }

    /**
     * userid, coachid, name, mobile and the SMS code of mobile ("code"; not needed when mobile is
     * the account's own phone): binds the user to the coach.
     */
    static Object bindCoach(Req r) {
        Store.User u = user(r);
        String coachId = r.require("coachid");
        if (entry(r.store(), "jl", coachId) == null) {
            throw new ApiError(CODE_NOT_FOUND, "没有这个教练");
        }
        String name = r.require("name");
        String mobile = r.require("mobile");
        if (!mobile.equals(u.phone) && !r.store().checkCode(mobile, r.param("code"), true)) {
            throw new ApiError(CODE_BAD_INPUT, "验证码错误或已过期");
        }
        if (u.name == null || u.name.isEmpty()) {
            u.name = name;
        }
        r.store().bindCoach(u.id, coachId);
        return Json.ok(null);
    }

    /** userid, coachid: undoes the user's binding to that coach. */
    static Object cancelBinding(Req r) {
        Store.User u = user(r);
        String coachId = r.require("coachid");
        if (!coachId.equals(r.store().coachOf(u.id))) {
            throw new ApiError(CODE_BAD_STATE, "没有绑定这位教练");
        }
        r.store().bindCoach(u.id, null);
        return Json.ok(null);
    }

    /** MyCoach: the bound coach, the user's recent exam scores (kemu 1) and the coach's exam link. */
    static Object myCoach(Req r) {
        Store.User u = user(r);
        String coachId = r.store().coachOf(u.id);
        JsonObject coach = coachId == null ? null : entry(r.store(), "jl", coachId);
        if (coach == null) {
            throw new ApiError(CODE_BAD_STATE, "还没有绑定教练");
        }
        JsonArray kemu1 = new JsonArray();
        for (int score : r.store().recentScores(u.id, 10)) {
            kemu1.add(Json.obj("score", score, "usetime", "", "examtime", "", "tongbu", true));
        }
        int exams = r.store().coachArea(a -> a.coachExams.has(coachId) ? a.coachExams.getAsJsonArray(coachId).size() : 0);
        return Json.ok(Json.obj("baseinfo", Json.obj("infoid", coach.get("infoid"), "name", coach.get("name"),
                        "jxname", schoolName(r, Json.str(coach, "jxid", "")), "mobile", Json.str(coach, "mobile", ""),
                        "picurl", Json.str(coach, "picurl", ""), "stunum", String.valueOf(students(r, coachId))),
                "detailaction", detailAction(coach),
                "ksaction", Json.obj("kaoshi", exams > 0 ? "教练安排了" + exams + "场考试" : "暂无考试安排",
                        "action", action("coachexam", "考试安排", Json.obj("coachid", coach.get("infoid")))),
                "scoreList", Json.obj("kemu1", kemu1, "kemu4", new JsonArray())));
    }

    /** CoachExam: the exam schedule of the user's coach. */
    static Object examList(Req r) {
        Store.User u = user(r);
        String coachId = r.store().coachOf(u.id);
        if (coachId == null) {
            throw new ApiError(CODE_BAD_STATE, "还没有绑定教练");
        }
        return r.store().coachArea(a -> Json.ok(Json.obj("examList",
                a.coachExams.has(coachId) ? a.coachExams.getAsJsonArray(coachId).deepCopy() : new JsonArray())));
    }

    /** userid, coachname, coachmobile, jxname: the user invites a coach of his school to the app. */
    static Object invite(Req r) {
        Store.User u = user(r);
        String name = r.require("coachname");
        String mobile = r.require("coachmobile");
        if (!PHONE.matcher(mobile).matches()) {
            throw new ApiError(CODE_BAD_INPUT, "手机号格式不正确");
        }
        JsonObject inv = Json.obj("userid", u.id, "coachname", name, "coachmobile", mobile, "jxname", r.param("jxname", ""));
        return r.store().coachArea(a -> {
            for (JsonObject o : a.list("invitations")) {
                if (u.id.equals(Json.str(o, "userid", "")) && mobile.equals(Json.str(o, "coachmobile", ""))) {
                    throw new ApiError(CODE_BAD_STATE, "已经邀请过这位教练");
                }
            }
            a.list("invitations").add(inv);
            return Json.ok(null);
        });
    }

    // ------------------------------------------------------------------ pass guarantee

    /** The claim status of the request's user for "kemu" (1 when signed in with no claim yet, 0 signed out). */
    static int claimStatus(Req r, String kemu) {
        String user = r.userId();
        if (user == null || r.store().user(user) == null) {
            return 0;
        }
        return r.store().coachArea(a -> a.claims.getOrDefault(user + "/" + kemu, 1));
    }

    /** The order of the user's claim for kemu, or null. */
    static JsonObject claimOrder(Req r, String kemu) {
        String user = r.userId();
        return user == null ? null : r.store().coachArea(a -> {
            JsonObject o = a.orders.get(user + "/" + kemu);
            return o == null ? null : o.deepCopy();
        });
    }

    /**
     * The exams that count for the request's user's claim, oldest first: the latest run of mock
     * exam scores of at least CLAIM_SCORE (a lower score starts the run again), at most 5.
     */
    static List<Integer> claimScores(Req r) {
        List<Integer> run = new ArrayList<>();
        if (r.userId() != null) {
            for (int score : r.store().recentScores(r.userId(), CLAIM_EXAMS)) {
                if (score < CLAIM_SCORE) {
                    break;
                }
                run.add(0, score);
            }
        }
        return run;
    }

    /** Moves the claim of userid/kemu from status from to status to; the answer is the new state. */
    private static Object moveClaim(Req r, int from, int to) {
        Store.User u = user(r);
        String kemu = r.require("kemu");
        if (from == 1 && claimScores(r).size() < CLAIM_EXAMS) {
            throw new ApiError(CODE_BAD_STATE, "连续" + CLAIM_EXAMS + "次模拟考试达到" + CLAIM_SCORE + "分才能领取保过卡");
        }
        setClaim(r, u, kemu, from, to);
        return StartHandlers.surePass(r);
    }

    private static void setClaim(Req r, Store.User u, String kemu, int from, int to) {
        r.store().coachArea(a -> {
            int now = a.claims.getOrDefault(u.id + "/" + kemu, 1);
            if (now != from) {
                throw new ApiError(CODE_BAD_STATE, "保过状态已变化，请刷新");
            }
            a.claims.put(u.id + "/" + kemu, to);
            if (to == 4) {
                a.orders.put(u.id + "/" + kemu, Json.obj("id", String.valueOf(a.nextId()), "phone", u.phone == null ? "" : u.phone,
                        "zfb", "", "addtime", LocalDate.now().toString()));
            }
            return null;
        });
    }

    /** userid, kemu, status 5 (passed the real exam) or 6 (failed), from the card holder's page or the payment form. */
    static Object examResult(Req r) {
        Store.User u = user(r);
        String kemu = r.require("kemu");
        int status = r.intParam("status", 0);
        if (status != 5 && status != 6) {
            throw new ApiError(CODE_BAD_INPUT, "状态无效");
        }
        int now = claimStatus(r, kemu);
        if (now != 4 && now != 6) {
            throw new ApiError(CODE_BAD_STATE, "保过状态已变化，请刷新");
        }
        setClaim(r, u, kemu, now, status);
        return StartHandlers.surePass(r);
    }

    /** Multipart: userid, kemu, orderid, phone, zfb (Alipay account) and the photos file1..file3: asks for the payment. */
    static Object askForPayment(Req r) {
        Store.User u = user(r);
        String kemu = r.require("kemu");
        String phone = r.require("phone");
        if (!PHONE.matcher(phone).matches()) {
            throw new ApiError(CODE_BAD_INPUT, "手机号格式不正确");
        }
        String zfb = r.require("zfb");
        for (int i = 1; i <= 3; i++) {
            if (r.file("file" + i) == null) {
                throw new ApiError(CODE_BAD_INPUT, "请上传3张照片");
            }
        }
        setClaim(r, u, kemu, 6, 9);
        r.store().coachArea(a -> {
            JsonObject order = a.orders.get(u.id + "/" + kemu);
            order.addProperty("phone", phone);
            order.addProperty("zfb", zfb);
            for (int i = 1; i <= 3; i++) {
                order.addProperty("file" + i, r.store().putImage(r.file("file" + i).data));
            }
            return null;
        });
        return Json.ok(null);
    }
}
