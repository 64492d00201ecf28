/*
 * Click listener that calls goToMain on the activity held by the GuideViewPagerAdapter it was
 * given.
 */
package com.quameto.ui.adatpers;

import android.view.View;

class GoToMainClickListener implements View.OnClickListener {
    final GuideViewPagerAdapter adapter;

    GoToMainClickListener(GuideViewPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.mActivity.goToMain();
    }
}
