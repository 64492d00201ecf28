package com.quameto.ui.activitys.exercise;

import android.view.ViewTreeObserver;

/**
 * Waits for the first layout of the grid view, then applies the header setting once it has a
 * height.
 */
class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ModelView modelView;
    final boolean showHeader;

    GlobalLayoutListener(ModelView modelView, boolean showHeader) {
        this.modelView = modelView;
        this.showHeader = showHeader;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onGlobalLayout() {
        if (modelView.getMeasuredHeight() <= 0) {
            return;
        }
        modelView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        modelView.setShowHeaderInternal(showHeader);
    }
}
