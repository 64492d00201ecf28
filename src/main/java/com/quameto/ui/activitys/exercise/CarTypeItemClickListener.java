package com.quameto.ui.activitys.exercise;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.quameto.dao.database.UserPrefs;
import com.quameto.ui.adatpers.CarTypeAdapter;

/**
 * Stores the question bank of the tapped licence type (C1/C2: car, the others: truck) and closes
 * the screen.
 */
class CarTypeItemClickListener implements AdapterView.OnItemClickListener {
    final ChoiceCarTypeActivity activity;
    final CarTypeAdapter adapter;

    CarTypeItemClickListener(ChoiceCarTypeActivity activity, CarTypeAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int carType = position < 2 ? 0 : 1;
        UserPrefs.setCarType(activity, carType);
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
