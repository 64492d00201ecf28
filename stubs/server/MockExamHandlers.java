// Stand-in for the app's backend: the mock-exam ranking. Callers in the app:
//   api rank   RankService.requestRank (RankFragment, RankActivity): userid, kemu, cartype, the
//              user's best local score and its seconds (score, usetime), proid (the province's
//              list; left out for the country's)                                  -> RankApi (RankList)
// The ranking holds the seed's learners ("examRanks") and every score the app has sent: a sent
// score becomes the sender's entry when it beats the one held.
package server;

import com.google.gson.JsonArray;

import java.util.List;

import static server.BackendServer.PLAIN;

final class MockExamHandlers {

    /** Rows of one ranking page. */
    static final int RANK_ROWS = 50;

    private MockExamHandlers() {
    }

    static void register(BackendServer s) {
        s.route("api", "rank", PLAIN, MockExamHandlers::rank);
    }

    /**
     * RankList: the rows of kemu and cartype (of proid when sent) and the sender's standing
     * (hasexamed, onboard: the best score reaches the pass mark, bestscore, time). The sender is the
     * user (userid) or, logged out, the device (pl_imei cookie).
     */
    static Object rank(Req r) {
        int kemu = r.intParam("kemu", 1);
        int carType = r.intParam("cartype", 0);
        String proid = r.param("proid", null);
        String userId = r.userId();
        Store.User user = r.store().user(userId);
        String player = userId != null ? userId : "device:" + r.cookie("pl_imei");
        String nickname = user != null && user.nickname != null ? user.nickname : "学员";
        String score = r.param("score", null);
        Integer sent = null;
        if (score != null) {
            try {
                sent = Integer.valueOf(score.trim());
            } catch (NumberFormatException e) {
                throw new ApiError(1000, "score 不是数字");
            }
        }
        Store.ExamRank mine = r.store().putExamScore(player, nickname, user != null ? user.face : null,
                r.param("proid", user != null ? user.proid : null), kemu, carType, sent, r.intParam("usetime", 0));

        JsonArray rows = new JsonArray();
        List<Store.ExamRank> ranking = r.store().examRanking(kemu, carType, proid);
        for (int i = 0; i < ranking.size() && i < RANK_ROWS; i++) {
            Store.ExamRank e = ranking.get(i);
            rows.add(Json.obj("rank", i + 1, "nickname", e.nickname, "face", e.face, "score", e.score,
                    "time", timeText(e.usetime)));
        }
        boolean examed = mine != null;
        return Json.ok(Json.obj("infolist", rows, "params", Json.obj(
                "hasexamed", examed,
                "onboard", examed && mine.score >= passScore(carType),
                "bestscore", examed ? String.valueOf(mine.score) : "",
                "time", examed ? timeText(mine.usetime) : "")));
    }

    /** The app's pass mark (StringUtils.getPassScore): 90, 80 for the qualification banks but 6. */
    static int passScore(int carType) {
        return carType > 3 && carType != 6 ? 80 : 90;
    }

    /** Seconds as the app shows them: "2分5秒". */
    static String timeText(int seconds) {
        return seconds / 60 + "分" + seconds % 60 + "秒";
    }
}
