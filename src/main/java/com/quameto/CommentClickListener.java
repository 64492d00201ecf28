package com.quameto;

import android.content.Intent;
import android.view.View;

import com.quameto.ui.activitys.SetCommentActivity;

class CommentClickListener implements View.OnClickListener {
    final BaseActivity activity;

    CommentClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        Intent intent2 = new Intent(activity.mContext, SetCommentActivity.class);
        activity.startActivity(intent2);
        activity.finish();
        activity.overridePendingTransition(R.anim.anim_right_in_activity_alpha, R.anim.anim_left_out_activity_alpha);


    }
}
