/*
 * Picks the share text from the match result and appends the saved match's info id to the share
 * URL. It passes both, with the activity's share title, to ShareUtils and then dismisses the
 * dialog.
 */
package com.quameto.ui.activitys.jiakaopk;

import android.app.Dialog;
import android.view.View;

import com.quameto.util.AppHelper;
import com.quameto.util.ShareUtils;

import java.util.HashMap;

/**
 * Shares the match result to WeChat, then closes the dialog.
 */
class ResultShareClickListener implements View.OnClickListener {
    final PKResultActivity activity;
    final Dialog dialog;

    ResultShareClickListener(PKResultActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // A tie counts as a win, because the user's score only has to reach the opponent's.
        String content = activity.s_core >= activity.ms_core
                ? "我在驾考PK中获得了胜利，一边玩一边学，还有金币可拿，不来试试吗？"
                : "对手实力强劲，我输掉了这次驾考PK，一边玩一边学，还有金币可拿，不来试试吗？";
        String url = AppHelper.buildOpUrl("gamepk/share", new HashMap<String, String>());
        ShareUtils.shareToWeChat(activity, content, url + activity.savescore.getInfoid(), activity.shareTitle,
                2130837579);
        dialog.dismiss();
    }
}
