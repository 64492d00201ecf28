/*
 * Makes a tap on the list header start the exercise with mid 0, for which the subclasses also pass
 * along the full chapter list.
 */
package com.quameto.ui.fragment.record;

import android.view.View;

class ErrorExerciseClickListener implements View.OnClickListener {
    final BaseRecordFragment fragment;

    ErrorExerciseClickListener(BaseRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.startErrorHisExercise(0);
    }
}
