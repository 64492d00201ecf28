package com.quameto.ui.activitys.examgroup;

import android.content.Intent;
import android.view.View;

import com.quameto.bean.examgroup.GetFlowersBean;
import com.quameto.util.ActionRouter;
import com.quameto.util.action.ActionExtParam;

/**
 * Tap on the goddess's supporters row: opens her adorers list, through the action the server
 * gave for the row or, without one, straight by her id.
 */
class SupportClickListener implements View.OnClickListener {

    final GetFlowersActivity activity;
    final GetFlowersBean data;

    SupportClickListener(GetFlowersActivity activity, GetFlowersBean data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        if (data.getAdorerinfo() != null && data.getAdorerinfo().getClickaction() != null) {
            ActionRouter.route(activity, data.getAdorerinfo().getClickaction());
            return;
        }
        ActionExtParam param = new ActionExtParam();
        param.setId(activity.mGirlId);
        Intent intent = new Intent(activity, AdorersListActivity.class);
        intent.putExtra("extparam", param);
        activity.startActivity(intent);
    }
}
