/*
 * Keeps BiaozhiDetailActivity's selected index and title in step with the ViewPager page that has
 * just been selected.
 */
package com.quameto.ui.activitys;

import android.support.v4.view.ViewPager;

import com.quameto.bean.BiaozhiGridItem;

/**
 * Shows the title of the sign now on screen in the title bar.
 */
class DetailPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final BiaozhiDetailActivity activity;

    DetailPageChangeListener(BiaozhiDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // The index is stored before the bounds check, so it follows the pager even when no title
        // can be set.
        activity.mSelectedId = position;
        // With no list, or a page beyond its end, the title stays as it was.
        if (activity.mListEntry != null && position < activity.mListEntry.getBiaozhilist().size()) {
            activity.setTitle(((BiaozhiGridItem) activity.mListEntry.getBiaozhilist().get(position)).getTitle());
        }
    }
}
