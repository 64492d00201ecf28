// Stand-in for the app's backend: the analyses learners write under a practice question. Callers in the app:
//   api exam/analysis     AnalysisList (AnalysisListLoader, AnalysisParamsRequest: id, pageindex, pagesize),
//                         DefaultExamAnalysisListView (RequestFactory.createExamAnalysisRequest: also hot=1)
//                                                                                        -> ApiAnalysisList
//   api exam/addanalysis  AnalysisList.btnOnClick (POST id, content, os, userid, version, nickname) -> ApiBase
//   api exam/dolike       ExamAnalysisItemView (RequestFactory.createDoLikeRequest: id, type=add)  -> ApiBase
//   api exam/save         ExamActivity's hand-in (ScoreSubmitter.submitScores: scores, resubmit)  -> ApiBase
// A question's id is the app's Question.bestAnswerId (the seed question's id).
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import static server.BackendServer.PLAIN;
import static server.BackendServer.SIGNED;

final class ExamHandlers {

    static final int CODE_NO_USER = 1007;
    static final int CODE_BAD_CONTENT = 1010;
    static final int CODE_NO_ANALYSIS = 1011;

    /** The longest analysis the app lets a learner post. */
    static final int MAX_CONTENT = 100;

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private ExamHandlers() {
    }

    static void register(BackendServer s) {
        s.route("api", "exam/analysis", SIGNED, ExamHandlers::analysis);
        s.route("api", "exam/addanalysis", SIGNED, ExamHandlers::addAnalysis);
        s.route("api", "exam/dolike", SIGNED, ExamHandlers::doLike);
        s.route("api", "exam/save", PLAIN, ExamHandlers::save);
    }

    /**
     * id, pageindex (from 1), pagesize: one page of the question's analyses, newest first, or with
     * hot=1 the most liked first.
     */
    static Object analysis(Req r) {
        List<JsonObject> all = r.store().analyses(r.require("id"));
        Collections.reverse(all);
        if ("1".equals(r.param("hot"))) {
            all.sort(Comparator.comparingInt((JsonObject a) -> a.get("likecount").getAsInt()).reversed());
        }
        int size = Math.max(1, number(r.param("pagesize", "10")));
        int index = Math.max(1, number(r.param("pageindex", "1")));
        List<JsonObject> page = CommunityHandlers.page(all, index, size);
        return Json.ok(Json.obj("list", Json.obj("totalcount", all.size(), "lastpage", index * size >= all.size(),
                "infolist", Json.arr(page))));
    }

    /** id, content (1 to 100 characters), userid of a known user, nickname: adds an analysis. */
    static Object addAnalysis(Req r) {
        String questionId = r.require("id");
        Store.User user = r.store().user(r.param("userid"));
        if (user == null) {
            throw new ApiError(CODE_NO_USER, "请先登录");
        }
        String content = r.param("content", "").trim();
        if (content.isEmpty() || content.length() > MAX_CONTENT) {
            throw new ApiError(CODE_BAD_CONTENT, "分析内容应为1到" + MAX_CONTENT + "个字");
        }
        String nickname = r.param("nickname", user.nickname);
        long id = r.store().addAnalysis(questionId, user, nickname, content, LocalDateTime.now().format(TIME));
        return Json.ok(Json.obj("id", id));
    }

    /** id of an analysis, type=add: counts a like. */
    static Object doLike(Req r) {
        int likes = r.store().likeAnalysis(number(r.require("id")));
        if (likes < 0) {
            throw new ApiError(CODE_NO_ANALYSIS, "没有这条分析");
        }
        return Json.ok(Json.obj("likecount", likes));
    }

    /**
     * scores, the JSON list of finished mock exams (ApiScore): each one of the request's user is kept as
     * an exam score and counts as a mock exam of its subject (kemu) for the gift package.
     */
    static Object save(Req r) {
        String userId = r.userId();
        if (userId == null || r.store().user(userId) == null) {
            throw new ApiError(CODE_NO_USER, "请先登录");
        }
        JsonObject gift = r.store().gift(userId);
        for (JsonElement e : JsonParser.parseString(r.require("scores")).getAsJsonArray()) {
            JsonObject score = e.getAsJsonObject();
            if (userId.equals(Json.str(score, "userid", null))) {
                r.store().addScore(userId, Json.num(score, "score", 0));
                String exams = "exam" + Json.num(score, "kemu", 0);
                gift.addProperty(exams, Json.num(gift, exams, 0) + 1);
            }
        }
        r.store().saveGift(userId, gift);
        return Json.ok(null);
    }

    private static int number(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(1000, "参数错误: " + value);
        }
    }
}
