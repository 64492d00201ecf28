/*
 * Updates the post button of GroupMainNewActivity each time a ViewPager page is selected. If the
 * fragment now current is a GodNessFragment, that fragment's getInVisiblePostButton value goes to
 * inVisiblePostButton and the button shows the personal-centre writing icon. Any other page passes
 * false and shows the yellow writing icon. The scroll callbacks do nothing.
 */
package com.quameto.ui.activitys.examgroup;

import android.support.v4.view.ViewPager;

import com.quameto.R;
import com.quameto.ui.fragment.examgroup.GodNessFragment;

class GroupPageChangeListener implements ViewPager.OnPageChangeListener {

    final GroupMainNewActivity activity;
    GroupPageChangeListener(GroupMainNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (activity.getCurrentFragment() instanceof GodNessFragment) {
            activity.inVisiblePostButton(((GodNessFragment) activity.getCurrentFragment()).getInVisiblePostButton());
            activity.imvPost.setImageResource(R.drawable.ic_writing_personal_center);
        }else {
            activity.inVisiblePostButton(false);
            activity.imvPost.setImageResource(R.drawable.ic_write_to_yellow);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
