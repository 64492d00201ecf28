package com.quameto.ui.activitys.exercise;

import com.a.a.a_2;
import com.a.a.b_2;
import com.quameto.util.AppHelper;

class ExpandAnimatorListener implements b_2 {
    final ModelView modelView;

    ExpandAnimatorListener(ModelView modelView) {
        this.modelView = modelView;
    }

    @Override
    public void b(a_2 animation) {
    }

    @Override
    public void c(a_2 animation) {
    }

    @Override
    public void a(a_2 animation) {
        // Height is full height minus 100 dp. For example, 1920 px at 3x density gives 1920 − 300
        // = 1620 px.
        this.modelView.getLayoutParams().height = this.modelView.fullHeight - AppHelper.dpToPx(this.modelView.context, 100);
        // Assigning the params back triggers a new layout. Editing the height alone does not.
        this.modelView.setLayoutParams(this.modelView.getLayoutParams());
    }
}
