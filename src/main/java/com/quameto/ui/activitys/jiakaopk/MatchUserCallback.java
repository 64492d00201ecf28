/*
 * Handles the opponent-matching answer for PKExamActivity. A usable answer (code 0 with a result)
 * stores the opponent on the activity, shows it, sets up the match and can start the clock; any
 * other answer or a network error shows the match panel again with a message.
 */
package com.quameto.ui.activitys.jiakaopk;

import com.android.volley.VolleyError;
import com.quameto.bean.api.ApiPKUserResult;
import com.quameto.net.ResultCallback;
import com.wuba.android.lib.commons.ToastUtil;

/**
 * The opponent arrived: it is shown and the match starts. Without one the match panel comes back
 * so the user can search again.
 */
class MatchUserCallback implements ResultCallback<ApiPKUserResult> {
    final PKExamActivity activity;

    MatchUserCallback(PKExamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiPKUserResult response) {
        // The answer can arrive after the screen was closed, and its views are then left alone.
        if (activity.isFinishing()) {
            return;
        }
        if (response == null || response.getCode() != 0 || response.getResult() == null) {
            activity.lineLayout.updateOpponent(false, null);
            // The server's message is shown when there is one, otherwise a default text.
            ToastUtil.show(activity.mContext, response != null && response.getMsg() != null
                    ? response.getMsg() : "没有找到对手，请稍后重试");
            return;
        }
        activity.user = response.getResult();
        activity.lineLayout.updateOpponent(true, activity.user);
        activity.initPK();
        // The screen is checked again after initPK, and the timer starts only with at least one
        // question.
        if (activity.mQuestionCount > 0 && !activity.isFinishing()) {
            activity.startTimer();
        }
    }

    @Override
    public void onError(VolleyError error) {
        if (activity.isFinishing()) {
            return;
        }
        activity.lineLayout.updateOpponent(false, null);
        ToastUtil.show(activity.mContext, "网络异常，请稍后重试");
    }
}
