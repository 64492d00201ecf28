/*
 * Click handler that, on every click, calls saveExerciseCount on the activity and passes that same
 * activity as the argument.
 */
package com.quameto.ui.activitys.cargift;

import android.view.View;

class SaveCountClickListener implements View.OnClickListener {

    final CarGiftActivity activity;

    SaveCountClickListener(CarGiftActivity carGiftActivity2) {
        activity = carGiftActivity2;
    }

    @Override
    public void onClick(View v) {
        activity.saveExerciseCount((CarGiftActivity) activity);
    }
}
