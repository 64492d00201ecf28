package com.quameto.ui.activitys.exercise;

import android.view.View;

class ToggleClickListener implements View.OnClickListener {
    final ModelView modelView;

    ToggleClickListener(ModelView modelView) {
        this.modelView = modelView;
    }

    @Override
    public void onClick(View view) {
        // Each click flips the current expanded state.
        this.modelView.toggleExpanded(!this.modelView.expanded);
    }
}
