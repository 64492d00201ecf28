package com.quameto.ui.activitys;

import android.content.Intent;
import android.view.View;

import com.quameto.ui.activitys.examgroup.GroupMainNewActivity;

/**
 * 收藏点击监听事件
 */
class MineCollectClickListener implements View.OnClickListener {
    final MineCollectActivity activity;

    MineCollectClickListener(MineCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent[] intents = new Intent[]{new Intent(activity.mContext, GroupMainNewActivity.class)
                , new Intent(activity.mContext, DriverExamNewsActivity.class)
                , new Intent(activity.mContext, StudyGuideActivity.class)};
        // Opens one of the pages above at random
        int randomNum = (int) (Math.random() * intents.length);
        // Truncation maps each equal share of the range to one index, so every page is equally
        // likely.
        activity.startActivity(intents[randomNum]);
        // The collect page closes after handing off.
        activity.finish();
    }
}
