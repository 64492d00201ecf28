/*
 * Copies the finished match from PKExamActivity into a Score when constructed and stores that
 * Score on the activity. It then sends the Score's fields, with the user, opponent, car and
 * subject types, as the request parameters. Building the request therefore changes the activity,
 * and the values sent are the ones read at construction time.
 */
package com.quameto.ui.activitys.jiakaopk;

import com.quameto.account.AccountManager;
import com.quameto.bean.jiakaopk.Score;
import com.quameto.common.data.request.BaseRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Saves a finished PK match (gamepk/savescore). The match as sent (both sides' right answers,
 * seconds and points) is also kept on the activity as its Score for the result page.
 */
class SaveScoreRequest extends BaseRequest {
    /** A match lasts 90 seconds. */
    static final int MATCH_SECONDS = 90;

    private final String userId;
    private final String opponentId;
    private final int carType;
    private final int kemuType;
    private final Score score;

    SaveScoreRequest(PKExamActivity activity) {
        userId = AccountManager.getInstance(activity.mContext).getUserId();
        opponentId = activity.muserid;
        carType = activity.carType;
        kemuType = activity.kemuType;
        score = new Score();
        score.wincount = activity.mWinCount;
        score.mwincount = activity.mMachineWinCount;
        // A positive user_time is used as is; otherwise the time used is the 90-second match minus
        // the time left, so 30 seconds left gives 60.
        score.usetime = activity.user_time > 0 ? activity.user_time : MATCH_SECONDS - activity.mLeftTime;
        // The opponent's time is capped at the match length, so 120 is sent as 90.
        score.musetime = Math.min(activity.user.getMusertime(), MATCH_SECONDS);
        score.score = activity.mLeftCurrentScore;
        score.mscore = activity.mRightCurrentScore;
        activity.score = score;
    }

    @Override
    protected Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", userId);
        params.put("muserid", opponentId);
        params.put("carType", String.valueOf(carType));
        params.put("kemu", String.valueOf(kemuType));
        params.put("wincount", String.valueOf(score.wincount));
        params.put("mwincount", String.valueOf(score.mwincount));
        params.put("usetime", String.valueOf(score.usetime));
        params.put("musetime", String.valueOf(score.musetime));
        params.put("score", String.valueOf(score.score));
        params.put("mscore", String.valueOf(score.mscore));
        return params;
    }
}
