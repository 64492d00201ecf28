/*
 * Click handler that opens the school selection screen with a plain startActivity, so no result
 * comes back through onActivityResult.
 */
package com.quameto.ui.activitys.account.coach;

import android.content.Intent;
import android.view.View;

import com.quameto.ui.activitys.SetSchoolActivity;

class SetSchoolClickListener implements View.OnClickListener{
    final CoachDriverStudyJoinUsActivity activity;

    SetSchoolClickListener(CoachDriverStudyJoinUsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, SetSchoolActivity.class);
        activity.startActivity(intent);
    }
}
