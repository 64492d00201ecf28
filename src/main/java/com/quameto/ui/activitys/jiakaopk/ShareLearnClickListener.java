/*
 * Shares a fixed invitation text to QQ from the result dialog, then closes it. The link is the op
 * URL with the saved result's infoid appended, and the title is the activity's shareTitle.
 */
package com.quameto.ui.activitys.jiakaopk;

import android.app.Dialog;
import android.view.View;

import com.quameto.util.AppHelper;
import com.quameto.util.ShareUtils;

import java.util.HashMap;

class ShareLearnClickListener implements View.OnClickListener {
    final PKResultActivity activity;
    final Dialog dialog;

    ShareLearnClickListener(PKResultActivity activity,Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String url = AppHelper.buildOpUrl("gamepk/share", new HashMap<String, String>());
        ShareUtils.shareToQQ(activity, "一边玩一边学，还有金币可拿，不来试试吗？", url + activity.savescore.getInfoid(), activity.shareTitle,
                2130837579);
        dialog.dismiss();
    }
}
