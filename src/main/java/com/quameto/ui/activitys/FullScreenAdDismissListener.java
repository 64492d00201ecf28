/*
 * Undoes HomeAdListener's insertion of the full-screen ad. When the ad view is dismissed, it is
 * removed from the same container it was added to.
 */
package com.quameto.ui.activitys;

import android.view.View;
import android.view.ViewGroup;

import com.quameto.ui.views.DismissListener;

class FullScreenAdDismissListener implements DismissListener {
    final HomeAdListener owner;
    final ViewGroup container;

    FullScreenAdDismissListener(HomeAdListener homeAdListener, ViewGroup container) {
        owner = homeAdListener;
        this.container = container;
    }

    @Override
    public void onDismiss(View view) {
        container.removeView(view);
        // Drops the activity's reference to the removed view.
        owner.activity.mFullScreenADView = null;
    }
}
