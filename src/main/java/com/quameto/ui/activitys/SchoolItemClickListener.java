package com.quameto.ui.activitys;

import android.view.View;
import android.widget.AdapterView;

import com.quameto.bean.School;

/**
 * A tapped school (of the list as filtered now) becomes the user's school, and the picker closes.
 */
class SchoolItemClickListener implements AdapterView.OnItemClickListener {
    final SetSchoolActivity activity;

    SchoolItemClickListener(SetSchoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position < 0 || position >= activity.currschools.size()) {
            return;
        }
        School school = activity.currschools.get(position);
        activity.storeSchool(school.getId(), school.getName());
        activity.doFinish();
    }
}
