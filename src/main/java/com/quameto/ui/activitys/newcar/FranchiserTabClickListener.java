package com.quameto.ui.activitys.newcar;

import android.view.View;
import android.widget.CompoundButton;

import com.quameto.R;

/**
 * Refills mCurrentfranchiser from the all, 4S or zonghe list, matching the tapped floating tab
 * (rb_all, rb_4s, rb_zh, the ids the floating group shares with the in-list one). Other ids do
 * nothing.
 */
class FranchiserTabClickListener implements View.OnClickListener {
    final ChexingDetailActivity activity;

    FranchiserTabClickListener(ChexingDetailActivity chexingdetailactivity) {
        activity = chexingdetailactivity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.rb_all:
                // Clear then addAll replaces the contents in place, so every holder of this list
                // sees the new set before handGroup2 gets the tapped button.
                activity.mCurrentfranchiser.clear();
                activity.mCurrentfranchiser.addAll(activity.mAllfranchiser);
                activity.handGroup2((CompoundButton) view);
                break;

            case R.id.rb_4s:
                activity.mCurrentfranchiser.clear();
                activity.mCurrentfranchiser.addAll(activity.m4Sfranchiser);
                activity.handGroup2((CompoundButton) view);
                break;

            case R.id.rb_zh:
                activity.mCurrentfranchiser.clear();
                activity.mCurrentfranchiser.addAll(activity.mZHfranchiser);
                activity.handGroup2((CompoundButton) view);
                break;
        }
    }
}
