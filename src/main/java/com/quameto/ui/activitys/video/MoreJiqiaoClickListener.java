package com.quameto.ui.activitys.video;

import android.view.View;

import com.quameto.business.ActionBuilder;
import com.quameto.util.ActionRouter;

/**
 * "More tips" under the player: the articles on the skills of the video's subject (news list 208
 * for subject 2, 209 for subject 3).
 */
class MoreJiqiaoClickListener implements View.OnClickListener {
    final ExamVideoActivity activity;

    MoreJiqiaoClickListener(ExamVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.kemuType == 3) {
            ActionRouter.route(activity, ActionBuilder.buildH5ConvertAction("科目三技巧", "209"));
        } else {
            ActionRouter.route(activity, ActionBuilder.buildH5ConvertAction("科目二技巧", "208"));
        }
    }
}
