/*
 * Click handler that forwards each click to CarGiftListActivity.onBackClick, ignoring which view
 * fired it.
 */
package com.quameto.ui.activitys.cargift;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final CarGiftListActivity activity;

    BackClickListener(CarGiftListActivity actionActivity) {
        activity = actionActivity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackClick();
    }
}
