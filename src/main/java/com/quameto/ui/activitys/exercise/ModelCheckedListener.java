package com.quameto.ui.activitys.exercise;

import android.widget.RadioGroup;

import com.quameto.R;
import com.quameto.dao.database.UserPrefs;

class ModelCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final ModelView modelView;

    ModelCheckedListener(ModelView modelView) {
        this.modelView = modelView;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Any checked button other than open (all questions) turns on error-only mode.
        if (radioGroup.getCheckedRadioButtonId() == R.id.open) {
            UserPrefs.setOnlyErrorQuestions(this.modelView.context, false);
        } else {
            UserPrefs.setOnlyErrorQuestions(this.modelView.context, true);
        }
        // The adapter, grid position and texts below are all refreshed after this call, so they
        // use the index it leaves.
        this.modelView.modelListener.onModelSelected(-1);
        this.modelView.adapter.setQuestions(this.modelView.modelListener.getModelQuestions(), this.modelView.modelListener.getModelIndex());
        this.modelView.gridView.setSelection(this.modelView.modelListener.getModelIndex());
        this.modelView.updateIndexText();
        this.modelView.updateScoreText();
    }
}
