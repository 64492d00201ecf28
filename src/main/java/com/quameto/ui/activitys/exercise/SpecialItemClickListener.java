/*
 * Item handler for the special-exercise grid in the SpecialActivity header. It reads the clicked
 * exercise from the adapter, opens it with type 0 and its title, and stores the chapter title
 * text.
 */
package com.quameto.ui.activitys.exercise;

import android.view.View;
import android.widget.AdapterView;

import com.quameto.R;
import com.quameto.bean.SpecialExercise;
import com.quameto.dao.database.UserPrefs;
import com.quameto.ui.adatpers.SpecialExerciseAdapter;

class SpecialItemClickListener implements AdapterView.OnItemClickListener {
    final SpecialActivity activity;

    final SpecialExerciseAdapter adapter;

    SpecialItemClickListener(SpecialActivity activity, SpecialExerciseAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The grid sits inside the header, so its positions index the adapter directly with no
        // offset.
        SpecialExercise specialExercise = (SpecialExercise) adapter.getItem(position);
        String title = specialExercise.title;
        activity.gotoshowDiolog(0, title);
        UserPrefs.setTitleText(activity.mContext, activity.getString(R.string.title_kemuchapter));
    }
}
