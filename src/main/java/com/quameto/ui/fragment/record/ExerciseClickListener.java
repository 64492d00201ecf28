/*
 * Closes the host activity and opens ExerciseActivity when the go-exercise button is tapped;
 * finish only requests the close, so the fragment still has its activity when startActivity runs.
 */
package com.quameto.ui.fragment.record;

import android.content.Intent;
import android.view.View;

import com.quameto.ui.activitys.exercise.ExerciseActivity;

class ExerciseClickListener implements View.OnClickListener {
    final BaseRecordFragment fragment;

    ExerciseClickListener(BaseRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getActivity().finish();
        fragment.startActivity(new Intent(fragment.getActivity(), ExerciseActivity.class));
    }
}
