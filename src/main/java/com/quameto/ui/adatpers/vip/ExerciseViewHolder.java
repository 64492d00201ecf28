/*
 * Keeps a classification row's icon, title and radio group together with the adapter that owns the
 * row.
 */
package com.quameto.ui.adatpers.vip;

import android.widget.ImageView;
import android.widget.TextView;

import com.quameto.ui.views.FlowRadioGroup;

/**
 * Views of one classification row.
 */
class ExerciseViewHolder {
    final ClassificationExerciseAdapter adapter;
    ImageView icon;
    TextView title;
    FlowRadioGroup flowGroup;

    ExerciseViewHolder(ClassificationExerciseAdapter adapter) {
        this.adapter = adapter;
    }
}
