/*
 * Reads the matches left today from UserPrefs. With none it only shows a message; otherwise it
 * opens PKExamActivity with the count and closes the records page.
 */
package com.quameto.ui.activitys.jiakaopk;

import android.content.Intent;
import android.view.View;

import com.quameto.dao.database.UserPrefs;
import com.wuba.android.lib.commons.ToastUtil;

/**
 * "Find an opponent" on the empty records page starts a match while matches are left today.
 */
class PKRecordChangeClickListener implements View.OnClickListener {
    final PKRecordActivity activity;

    PKRecordChangeClickListener(PKRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int left = UserPrefs.getPkCount(activity.mContext);
        if (left <= 0) {
            ToastUtil.show(activity.mContext, "您今天的挑战次数已用完， 请明天再来继续吧");
            return;
        }
        Intent intent = new Intent(activity, PKExamActivity.class);
        // The exam screen gets the remaining count as the extra "leftcount", so 3 left is passed
        // as 3.
        intent.putExtra("leftcount", left);
        activity.startActivity(intent);
        activity.finish();
    }
}
