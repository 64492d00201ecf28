package com.quameto;

import android.content.Intent;
import android.view.View;

import com.quameto.ui.activitys.NewHomeActivity;

class HomeClickListener implements View.OnClickListener {
    final BaseActivity activity;

    HomeClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent1 = new Intent(activity.mContext, NewHomeActivity.class);
        activity.startActivity(intent1);
        activity.finish();
        activity.overridePendingTransition(R.anim.anim_right_in_activity_alpha, R.anim.anim_left_out_activity_alpha);
    }
}
