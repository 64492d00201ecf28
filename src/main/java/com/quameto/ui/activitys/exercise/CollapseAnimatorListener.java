package com.quameto.ui.activitys.exercise;

import com.a.a.a_2;
import com.a.a.b_2;

class CollapseAnimatorListener implements b_2 {
    final ModelView modelView;

    CollapseAnimatorListener(ModelView modelView) {
        this.modelView = modelView;
    }

    @Override
    public void b(a_2 animation) {
        // Shrinks to visibleHeight and applies the params before refreshView runs, so the refresh
        // sees the collapsed size.
        this.modelView.getLayoutParams().height = this.modelView.visibleHeight;
        this.modelView.setLayoutParams(this.modelView.getLayoutParams());
        this.modelView.refreshView();
    }

    @Override
    public void c(a_2 animation) {
    }

    @Override
    public void a(a_2 animation) {
    }
}
